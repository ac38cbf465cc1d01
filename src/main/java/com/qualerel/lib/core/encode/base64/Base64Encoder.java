/*
 * Base64-encodes bytes with NO_WRAP, so the output never contains line breaks.
 */
package com.qualerel.lib.core.encode.base64;

import android.util.Base64;

/**
 * Base64编码（不换行）
 */
public class Base64Encoder {

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
