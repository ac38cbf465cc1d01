/*
 * Static file helpers for the cache stores: whole-file UTF-8 text read and write, creation of
 * parent folders, byte copying of files and folder trees, and recursive deletion. Reads and copies
 * stream through 4096-byte buffers. The text methods turn an IOException into null or false, while
 * the copy methods let it propagate to the caller.
 */
package com.qualerel.cache.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * File helpers for the cache: text read and write in UTF-8, copy and recursive delete.
 */
public class CacheFiles {

    /**
     * Used for both encoding and decoding, so text read back matches what was written.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Null when the path is null, missing or unreadable.
     */
    public static String readText(String path) {
        // isFile is false for a missing path and for a directory, so both give null rather than an
        // exception.
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        InputStream input = null;
        try {
            input = new FileInputStream(path);
            // The whole file is buffered before decoding, so a multibyte character split across
            // two 4096-byte chunks still decodes correctly.
            return new String(readBytes(input), UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            IoUtils.closeQuietly(input);
        }
    }

    /**
     * Replaces the file, creating its parent directories first.
     */
    public static boolean writeText(String path, String text) {
        if (path == null || text == null) {
            return false;
        }
        OutputStream output = null;
        try {
            // Parents must exist before FileOutputStream opens, or the open fails with
            // FileNotFoundException.
            ensureParent(path);
            // Opening without append truncates any old content, so the file ends up holding
            // exactly the new text.
            output = new FileOutputStream(path);
            output.write(text.getBytes(UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IoUtils.closeQuietly(output);
        }
    }

    public static void ensureParent(String path) {
        // getParentFile is null for a bare name such as "c.txt", which then needs no folder; for
        // "a/b/c.txt" mkdirs creates both a and a/b.
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    public static FileInputStream openInputStream(File file) throws IOException {
        return new FileInputStream(file);
    }

    public static void copyFile(File src, File dest) throws IOException {
        // Makes the destination's folders first, so a copy into a new tree needs no prior mkdirs.
        ensureParent(dest.getAbsolutePath());
        // Opened before the try: if this throws nothing is open yet, and if opening the output
        // below throws, finally still closes this input.
        InputStream input = new FileInputStream(src);
        OutputStream output = null;
        try {
            output = new FileOutputStream(dest);
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream; only the n bytes actually read are written, since
            // the last chunk is usually shorter than the buffer.
            for (int n; (n = input.read(buffer)) != -1; ) {
                output.write(buffer, 0, n);
            }
        } finally {
            IoUtils.closeQuietly(input);
            IoUtils.closeQuietly(output);
        }
    }

    public static void copyDirectory(File src, File dest) throws IOException {
        File[] children = src.listFiles();
        // listFiles returns null for a non-directory or on an I/O error, which becomes an
        // IOException here.
        if (children == null) {
            throw new IOException("not a directory: " + src);
        }
        // Created even when src has no children, so an empty source folder gives an empty
        // destination folder.
        dest.mkdirs();
        for (File child : children) {
            File target = new File(dest, child.getName());
            if (child.isDirectory()) {
                // Recursion keeps the relative layout: src/a/b.txt is copied to dest/a/b.txt.
                copyDirectory(child, target);
            } else {
                copyFile(child, target);
            }
        }
    }

    public static boolean deleteFile(String path) {
        // A null path counts as nothing to delete and returns true.
        return path == null || deleteFile(new File(path));
    }

    /**
     * Deletes a file or a whole directory tree; true when nothing is left at the path.
     */
    public static boolean deleteFile(File file) {
        // listFiles is null for a plain file or a missing path, which ends the recursion there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Child results are ignored here; success is judged only by whether this path is
                // gone at the end.
                deleteFile(child);
            }
        }
        // delete fails on a folder that still has children, so one undeletable child makes this
        // false; a path that never existed returns true.
        return file.delete() || !file.exists();
    }

    /**
     * Reads until end of stream and leaves closing the stream to the caller.
     */
    static byte[] readBytes(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = input.read(buffer)) != -1; ) {
            output.write(buffer, 0, n);
        }
        return output.toByteArray();
    }
}
