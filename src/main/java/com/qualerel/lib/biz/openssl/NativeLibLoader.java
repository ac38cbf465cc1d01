/*
 * Loads a native library by name. It tries the system library path first, and when that fails it
 * loads a copy extracted from the app's own APK into a private "lib" directory. extractLibrary
 * opens the APK as a zip, finds lib/<abi>/<mapped name> and copies it out with copyStream,
 * retrying both the open and the copy up to five times. loadNative then loads that copy by its
 * absolute path.
 */
package com.qualerel.lib.biz.openssl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibLoader {
    // 获取.so文件存放目录
    private static File getLibDir(Context context) {
        return context.getDir("lib", 0);//0 is Context.MODE_PRIVATE
    }
    // 获取.so文件路径
    private static File getLibFile(Context context, String library) {
        // System.mapLibraryName turns a name like "foo" into the platform file name, "libfoo.so"
        // on Android.
        String mappedLib = System.mapLibraryName(library);
        return new File(getLibDir(context), mappedLib);
    }
    // 加载.so的方法
    public static void loadNative(Context context, String abi, String library) {
        if (context == null) {
            throw new IllegalArgumentException("Given context is null");
        } else if (TextUtils.isEmpty(library)) {
            throw new IllegalArgumentException("Given library is either null or empty");
        }
        try {
            System.loadLibrary(library);
        } catch (UnsatisfiedLinkError e) {
            File libFile = getLibFile(context, library);
            // An existing file is reused as it is. If extraction gives up without an error,
            // System.load below throws UnsatisfiedLinkError to the caller.
            if (!libFile.exists()) {
                extractLibrary(context, abi, library);
            }
            System.load(libFile.getAbsolutePath());
        }
    }
    // 释放流的方法
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                //ignore
            }
        }
    }
    // 流的拷贝
    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int read;
        // Neither stream is closed here; the caller owns and closes both.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
    // 从zip中拷贝.so文件
    private static void extractLibrary(Context context, String abi, String library) {
        ZipFile apkFile = null;
        // 打开apk
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        for (int i = 0; i < 5; i++) {
            try {
                apkFile = new ZipFile(new File(applicationInfo.sourceDir), ZipFile.OPEN_READ);
                break;
            } catch (IOException e) {
                //ignore
            }
        }
        // If the APK could not be opened in five tries, nothing is copied and the method returns.
        if (apkFile == null) return;
        try {
            // 尝试五次拷贝操作
            for (int i = 0; i < 5; i++) {
                try {
                    // 然后拼接.so在zip文件中的路径
                    String libPath = "lib" + File.separator + abi + File.separator + System.mapLibraryName(library);
                    // 获取.so在zip文件中的ZipEntry
                    ZipEntry libEntry = apkFile.getEntry(libPath);
                    // LibraryNotFoundException is unchecked, so it is not caught by the retry loop
                    // and leaves both this method and loadNative. The finally block still closes
                    // the zip.
                    if (libEntry == null) {
                        if (libPath != null) {
                            throw new LibraryNotFoundException(libPath);
                        }
                        throw new LibraryNotFoundException(library);
                    }
                    File out = getLibFile(context, library);
                    // 删除目标文件
                    out.delete();
                    // A file that cannot be created ends this attempt and starts the next of the
                    // five.
                    if (!out.createNewFile()) {
                        continue;
                    }
                    // 拷贝
                    InputStream zin = null;
                    FileOutputStream fout = null;
                    try {
                        zin = apkFile.getInputStream(libEntry);
                        fout = new FileOutputStream(out);
                        copyStream(zin, fout);
                    } catch (FileNotFoundException e) {
                        // A failed copy removes the partial file, so a later loadNative does not
                        // find it and load it, and then the copy is retried.
                        closeQuietly(fout);
                        out.delete();
                        continue;
                    } catch (IOException e) {
                        closeQuietly(fout);
                        out.delete();
                        continue;
                    } finally {
                        closeQuietly(zin);
                        closeQuietly(fout);
                    }
                    // Read and execute are granted to all users, and write only to the owner.
                    out.setReadable(true, false);
                    out.setExecutable(true, false);
                    out.setWritable(true);
                    break;
                } catch (IOException e) {
                    //ignore
                }
            }
        } finally {
            if (apkFile != null) {
                try {
                    apkFile.close();
                } catch (IOException e) {
                    //ignore
                }
            }
        }
    }
    /**
     * Carries the missing zip entry path as its message.
     */
    private static class LibraryNotFoundException extends RuntimeException {
        public LibraryNotFoundException(String library) {
            super(library);
        }
    }
}
