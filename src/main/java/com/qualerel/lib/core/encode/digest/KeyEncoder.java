/*
 * Produces lowercase hex MD5 digests of strings or files. Both paths get a fresh MessageDigest
 * from newDigest and format the bytes with toHex, so each call is independent and no digest state
 * is shared.
 */
package com.qualerel.lib.core.encode.digest;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要：缓存key、签名（小写十六进制）
 */
public class KeyEncoder {

    /**
     * 字符串（UTF-8）的MD5
     */
    public static String encode(String text) {
        MessageDigest digest = newDigest();
        // Null text is hashed as zero bytes, so it gives the same digest as an empty string.
        byte[] bytes = text == null ? new byte[0] : text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return toHex(digest.digest(bytes));
    }

    /**
     * 文件的MD5，读取失败返回null
     */
    public static String getFileHash(String filePath) {
        MessageDigest digest = newDigest();
        InputStream in = null;
        try {
            in = new FileInputStream(filePath);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (IOException e) {
            // Open or read failures return null instead of throwing; the stream is still closed in
            // finally.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on Java platforms, so this wrap of the checked exception
            // is not expected to fire.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        // Capacity is exact: two hex digits per byte, which is 32 characters for a 16-byte MD5.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
