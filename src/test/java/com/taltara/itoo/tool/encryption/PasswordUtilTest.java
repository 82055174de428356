/*
 * Checks PasswordUtil against a separate SHA-512 computation of 1024 rounds salted with the user
 * code, and checks that a different code gives a different hash for the same password.
 */
package com.taltara.itoo.tool.encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;

public class PasswordUtilTest {

    /** sha-512 over salt and value, then rehashed until 1024 rounds, in hex. */
    private static String expected(String salt, String value) throws Exception {
        // One MessageDigest is reused because digest() resets it. The salt therefore enters only
        // the first round, and each later round hashes just the previous 64-byte result.
        MessageDigest digest = MessageDigest.getInstance("SHA-512");
        digest.update(salt.getBytes(StandardCharsets.UTF_8));
        byte[] hash = digest.digest(value.getBytes(StandardCharsets.UTF_8));
        // The loop starts at 1 because the digest above is round one, which makes 1024 digests in
        // total.
        for (int i = 1; i < 1024; i++) {
            hash = digest.digest(hash);
        }
        // A signum of 1 keeps the number non-negative, and %0128x pads to 128 hex digits so that
        // leading zero bytes are not dropped.
        return String.format("%0128x", new BigInteger(1, hash));
    }

    @Test
    public void hashesWithTheUserCodeAsSalt() throws Exception {
        assertEquals(expected("20240001", "20240001"), PasswordUtil.encryptPassword("20240001"));
        assertEquals(expected("20240001", "secret"), PasswordUtil.encryptPassword("20240001", "secret"));
        assertNotEquals(PasswordUtil.encryptPassword("20240001", "secret"),
                PasswordUtil.encryptPassword("20240002", "secret"));
    }
}
