/*
 * Base file store that keeps each cache entry in its own file: text reads and writes go straight
 * to CacheFiles, and subclasses add the object encoding. Removal walks a folder tree bottom-up and
 * deletes only what the PathFilter accepts. The static helpers open streams and measure sizes,
 * turning a null path or an open failure into null instead of an exception.
 */
package com.qualerel.cache.store.file;

import com.qualerel.cache.filter.PathFilter;
import com.qualerel.cache.io.CacheFiles;
import com.qualerel.cache.store.Reader;
import com.qualerel.cache.store.Remover;
import com.qualerel.cache.store.Writer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One cache entry per file. Text is stored as is; objects in the subclass's format.
 */
public abstract class FileCache implements Reader, Writer, Remover {

    @Override
    public String read(String path) {
        return CacheFiles.readText(path);
    }

    @Override
    public boolean write(String path, String content) {
        return CacheFiles.writeText(path, content);
    }

    @Override
    public boolean remove(String path, PathFilter filter) {
        // A null path removes nothing and reports false, unlike CacheFiles.deleteFile, which
        // reports true.
        return path != null && remove(new File(path), filter);
    }

    /**
     * Children first, so an accepted directory is empty by the time it is deleted.
     */
    private boolean remove(File file, PathFilter filter) {
        boolean removed = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // &= keeps the walk going after a failure so every accepted file is still tried,
                // while any single failure makes the overall result false.
                removed &= remove(child, filter);
            }
        }
        // A rejected file is kept and is not counted as a failure, but its parent folder then
        // stays non-empty, so deleting that folder fails and the result is false; a missing path
        // is skipped and reports true.
        if (file.exists() && filter.accept(file)) {
            removed &= file.delete();
        }
        return removed;
    }

    /**
     * Null when the path is null or the file cannot be opened.
     */
    public static OutputStream openOutputStream(String path, boolean append) {
        if (path == null) {
            return null;
        }
        try {
            // Parents are created first so a write into a new folder can open; append false
            // truncates an existing file.
            CacheFiles.ensureParent(path);
            return new FileOutputStream(path, append);
        } catch (IOException e) {
            return null;
        }
    }

    public static InputStream openInputStream(String path) {
        if (path == null) {
            return null;
        }
        try {
            // A missing or unreadable file gives null rather than a FileNotFoundException.
            return new FileInputStream(path);
        } catch (IOException e) {
            return null;
        }
    }

    public static File toFile(String path) {
        return path == null ? null : new File(path);
    }

    public static class FileSizes {

        /**
         * Total size of the file or directory tree in units of 2^unitShift bytes (10 KB, 20 MB,
         * 30 GB), rounded to two decimals.
         */
        public static double sizeOf(String path, int unitShift) {
            long bytes = path == null ? 0 : bytesOf(new File(path));
            // Worked example: 1536 bytes with unitShift 10 gives 1536*100/1024 = 150, which rounds
            // to 150 and divides to 1.5; a null path gives 0.0.
            return Math.round(bytes * 100.0 / (1L << unitShift)) / 100.0;
        }

        private static long bytesOf(File file) {
            File[] children = file.listFiles();
            if (children == null) {
                // A plain file gives its length and a missing path gives 0 from File.length; an
                // empty folder sums to 0 in the loop below.
                return file.length();
            }
            long total = 0;
            for (File child : children) {
                total += bytesOf(child);
            }
            return total;
        }
    }
}
