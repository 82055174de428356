/*
 * Hashes passwords with Shiro's SimpleHash using SHA-512 over 1024 iterations, salted with the
 * user code and returned as hex. Both overloads share the algorithm and iteration count set in the
 * static block.
 */
package com.taltara.itoo.tool.encryption;

import org.apache.shiro.crypto.hash.SimpleHash;
import org.apache.shiro.util.ByteSource;

/**
 * @remark 密码加密与密码验证
 */
public class PasswordUtil {

    private static String hashAlgorithmName; // 加密方式
    private static int hashIterations; // 比一般加密多加密几次

    private PasswordUtil() {
    }

    static {
        hashAlgorithmName = "sha-512";
        hashIterations = 1024;
    }

    /**
     * @remark 对密码进行加密
     */
    public static String encryptPassword(String userCode) {
        // Hashes the user code itself, using the user code as its own salt.
        return new SimpleHash(hashAlgorithmName, userCode, ByteSource.Util.bytes(userCode), hashIterations).toHex();
    }

    /**
     * @remark 自定义原始密码，对密码进行加密
     */
    public static String encryptPassword(String userCode, String password) {
        // Because the salt is the user code, the same password gives different hashes for
        // different users; checking a password needs the same user code and settings.
        return new SimpleHash(hashAlgorithmName, password, ByteSource.Util.bytes(userCode), hashIterations).toHex();
    }
}
