/*
 * Wraps a Reader so that an entry whose file was last modified longer ago than the expiry reads as
 * null; the file itself is not deleted.
 */
package com.qualerel.cache.store.file;

import com.qualerel.cache.store.Reader;

import java.io.File;
import java.lang.reflect.Type;

/**
 * Reads through only while the file is younger than the expiry (millis). An expiry of 0 or less
 * (-1 default, -2 never) never expires.
 */
public class TimeoutReader implements Reader {

    private final Reader source;
    private final long expiry;

    public TimeoutReader(Reader source, long expiry) {
        this.source = source;
        this.expiry = expiry;
    }

    private boolean isExpired(String path) {
        if (expiry <= 0 || path == null) {
            return false;
        }
        File file = new File(path);
        // A missing file is not treated as expired and falls through to the source. Example: with
        // expiry 60000 and a file modified 90000 ms ago, 90000 > 60000 gives null; at exactly
        // 60000 the read still goes through.
        return file.exists() && System.currentTimeMillis() - file.lastModified() > expiry;
    }

    @Override
    public String read(String path) {
        return isExpired(path) ? null : source.read(path);
    }

    @Override
    public <T> T read(String path, Type type) {
        return isExpired(path) ? null : source.<T>read(path, type);
    }
}
