package com.qualerel.webapp.patch;

import com.common.runtime.exception.handling.util.log.ExceptionLogger;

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
