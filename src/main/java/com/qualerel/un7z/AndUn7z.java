package com.qualerel.un7z;

import java.io.File;

public class AndUn7z {

    static {
        try {
            System.loadLibrary("un7z");
        } catch (Exception e) {
        }
    }

    /**
     *
     * @param archivePath
     *  压缩包路径
     * @param outPath
     *  解压路径
     * @return
     * 成功解压返回 true
     */
    public static boolean extract(String archivePath, String outPath) {
        File out = new File(outPath);
        // The result of mkdirs is ignored, and the native call runs regardless.
        if (!out.exists() || !out.isDirectory()) {
            out.mkdirs();
        }
        int un7zip = un7zip(archivePath, outPath);
        // The native code returns 0 on success. Every other value maps to false.
        return un7zip == 0;
    }

    /**
     *
     * @param szArchiveName
     * 压缩包路径
     * @param outPath
     * 解压路径
     * @return
     * 0 是成功，其它失败
     */
    private static native int un7zip(String szArchiveName, String outPath);
}
