/*
 * Declares native encrypt and decrypt pairs for several channels, each taking a string or bytes
 * and returning bytes. loadLibrary must run before any of them is called, or the native calls fail
 * to link.
 */
package com.qualerel.lib.biz.openssl;

import android.content.Context;

public class Crypto {

    public static final native byte[] encrypt(String txt);
    public static final native byte[] decrypt(byte[] bytes);
    public static final native byte[] encryptTrack(String txt);
    public static final native byte[] decryptTrack(byte[] bytes);

    public static final native byte[] encryptHttp(String txt);
    public static final native byte[] decryptHttp(byte[] bytes);

    public static final native byte[] encryptTrainHy(String txt);
    public static final native byte[] decryptTrainHy(byte[] bytes);

    public static final void loadLibrary(final Context context) {
        NativeLibLoader.loadNative(context.getApplicationContext(), "armeabi", "tacb_ccdreyfpgtho");
    }

}
