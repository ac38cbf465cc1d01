/*
 * Streams a file through SHA-1 in 8 KB chunks and compares the hex digest with an expected string.
 * Every failure becomes false.
 */
package com.qualerel.lib.core.encode.digest;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 文件完整性校验（SHA-1）
 */
public class FileDigest {

    /**
     * 文件的SHA-1（十六进制，忽略大小写）与期望值相同时为true；读取失败为false
     */
    public static boolean verify(String filePath, String expected) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            in = new FileInputStream(filePath);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two hex digits: 0xA3 (−93 as a byte) gives (b>>4)&0xf = 10,
                // which is 'a', and b&0xf = 3, so "a3"; the mask removes sign extension.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            // A null expected value yields false.
            return sb.toString().equalsIgnoreCase(expected);
        } catch (Exception e) {
            // Catches every exception, including a missing file or an unsupported algorithm, so
            // callers only ever see false.
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
