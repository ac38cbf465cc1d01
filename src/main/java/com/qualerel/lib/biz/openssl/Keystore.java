/*
 * Returns one constant string on every call; nothing is read or computed.
 */
package com.qualerel.lib.biz.openssl;

/**
 * 验签密钥
 */
public class Keystore {

    public static String getSecureKey() {
        return "SECURE_KEY_PLACEHOLDER";
    }
}
