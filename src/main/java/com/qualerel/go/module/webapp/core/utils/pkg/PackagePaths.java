/*
 * Derives every offline package location from the app's files directory and unpacks zip archives
 * into a package folder. All paths hang off <files>/hybrid: packages go under webapp, downloads
 * under download, and lock files sit directly inside it. unzip writes into a sibling .tmp folder
 * and replaces the target only after every entry is written, so a failed read leaves the old
 * package in place.
 */
package com.qualerel.go.module.webapp.core.utils.pkg;

import android.content.Context;

import com.qualerel.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 离线包目录：<files>/hybrid 为包根目录，各包解压到 <包根目录>/webapp/<modelName>
 */
public class PackagePaths {

    private static final String WEBAPP_DIR = "webapp";

    public static String getPackageRoot(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "hybrid";
    }

    /**
     * 各离线包所在目录，页面以 file://<rootDir>/<pagePath> 加载
     */
    public static String getRootDir(Context context) {
        return getPackageRoot(context) + File.separator + WEBAPP_DIR;
    }

    public static String getRootPath(Context context) {
        return getRootDir(context);
    }

    /**
     * CDN 资源的本地目录，与离线包同目录
     */
    public static String getResourceRoot(Context context) {
        return getRootDir(context);
    }

    public static String getDownloadDir(Context context) {
        return getPackageRoot(context) + File.separator + "download";
    }

    public static String getLockFilePath(Context context, boolean isbsPatch) {
        // Uses one lock file per extraction kind: bspatch.lock when isbsPatch is true, otherwise
        // 7z.lock.
        return getPackageRoot(context) + File.separator + (isbsPatch ? "bspatch.lock" : "7z.lock");
    }

    /**
     * 解压 assets 中内置的 zip 包到 <rootDir>/<modelName>
     *
     * @return 解压出的字节数
     */
    public static int unzipPackage(Context context, String assetZip, String modelName) throws IOException {
        // The asset stream is closed here whether or not unzip succeeds.
        InputStream in = context.getAssets().open(assetZip);
        try {
            return unzip(in, new File(getRootDir(context), modelName));
        } finally {
            in.close();
        }
    }

    /**
     * 解压 zip 流到临时目录，成功后替换旧目录；条目不得跳出目标目录
     */
    public static int unzip(InputStream in, File outDir) throws IOException {
        // For example, outDir webapp/3001 is built in webapp/3001.tmp, and leftovers from an
        // earlier run are deleted first.
        File tmpDir = new File(outDir.getPath() + ".tmp");
        deleteDir(tmpDir);
        tmpDir.mkdirs();
        // The canonical root ends with a separator, so a sibling path such as 3001.tmpX fails the
        // prefix test.
        String rootPath = tmpDir.getCanonicalPath() + File.separator;
        int size = 0;
        ZipInputStream zis = new ZipInputStream(in);
        ZipEntry entry;
        byte[] buffer = new byte[8192];
        try {
            while ((entry = zis.getNextEntry()) != null) {
                File file = new File(tmpDir, entry.getName());
                // An entry whose canonical path leaves the temp folder, such as ../x, is logged
                // and skipped instead of written.
                if (!file.getCanonicalPath().startsWith(rootPath)) {
                    LogUtils.error("webapp", "bad zip entry " + entry.getName());
                    continue;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are created because a file entry can come before its directory
                // entry, or without one.
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                try {
                    int n;
                    // read returns -1 at the end of the current entry; size sums the uncompressed
                    // bytes of all written files.
                    while ((n = zis.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        size += n;
                    }
                } finally {
                    out.close();
                }
            }
        } catch (IOException e) {
            // On a read or write failure the partial temp folder is removed and the exception is
            // rethrown, leaving outDir untouched.
            deleteDir(tmpDir);
            throw e;
        }
        // The old folder is deleted just before the rename; if the rename fails, the temp folder
        // is removed too and an IOException is thrown.
        deleteDir(outDir);
        if (!tmpDir.renameTo(outDir)) {
            deleteDir(tmpDir);
            throw new IOException("rename failed " + outDir.getPath());
        }
        return size;
    }

    public static void deleteDir(File dir) {
        // Works depth-first, removing children before their folder. For a plain file listFiles
        // gives null, so only the file itself is deleted.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDir(file);
            }
        }
        dir.delete();
    }
}
