package com.qualerel.go.project.train.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class PasswordCipher {
    public static String encrypt(String password) {
        try {
            return new AesCipher().encrypt(password).replace("\n", "");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }
}
