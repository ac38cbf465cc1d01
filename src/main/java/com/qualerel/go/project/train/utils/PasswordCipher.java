/*
 * Turns a password into single-line AES Base64 text, or returns null if encryption fails.
 */
package com.qualerel.go.project.train.utils;

import com.support.core.util.log.error.trace.ExceptionLogger;

public class PasswordCipher {
    public static String encrypt(String password) {
        try {
            // Removing newlines undoes the Base64 line breaks.
            return new AesCipher().encrypt(password).replace("\n", "");
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
            return null;
        }
    }
}
