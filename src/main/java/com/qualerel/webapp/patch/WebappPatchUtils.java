/*
 * Loads the native WebappPatch library on class initialization and exposes its patch function,
 * which takes three paths and returns an int.
 */
package com.qualerel.webapp.patch;

import com.support.core.util.log.error.trace.ExceptionLogger;

public class WebappPatchUtils {
    static {
        try {
            System.loadLibrary("WebappPatch");
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    public static native int patch(String apkPath, String appRootPath,
            String assetsZipPath);
}
