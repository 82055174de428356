/*
 * Turns a random UUID into a short base58 string of at most 22 characters.
 */
package com.taltara.itoo.tool.uuid;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * @Description: 以base58编码的UUID，最长22位
 */
public class BaseUuidUtils {

    private static final String ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";

    private static final BigInteger BASE = BigInteger.valueOf(58);

    private BaseUuidUtils() {
    }

    public static String base58Uuid() {
        UUID uuid = UUID.randomUUID();
        // The two 64-bit halves go in most significant first, so the 16 bytes read as one 128-bit
        // big-endian number.
        ByteBuffer buffer = ByteBuffer.allocate(16);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        // Signum 1 keeps the number non-negative even when the top bit is set.
        BigInteger value = new BigInteger(1, buffer.array());
        StringBuilder sb = new StringBuilder();
        // Each division emits the least significant digit first; the do-while emits "1" for a zero
        // value, and since 58^22 exceeds 2^128 the result never passes 22 digits.
        do {
            BigInteger[] divRem = value.divideAndRemainder(BASE);
            sb.append(ALPHABET.charAt(divRem[1].intValue()));
            value = divRem[0];
        } while (value.signum() > 0);
        // Reversed so the most significant digit comes first.
        return sb.reverse().toString();
    }
}
