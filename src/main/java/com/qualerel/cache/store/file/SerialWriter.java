/*
 * Wraps a Writer so that writes through any SerialWriter run one at a time, because every instance
 * locks the same static object. Reads are not covered by the lock.
 */
package com.qualerel.cache.store.file;

import com.qualerel.cache.store.Writer;

import java.lang.reflect.Type;

/**
 * Lets one write run at a time across all serial writers.
 */
public class SerialWriter implements Writer {

    private static final Object LOCK = new Object();

    /**
     * The wrapped writer does all the work; this class adds only the lock around it.
     */
    private final Writer source;

    public SerialWriter(Writer source) {
        this.source = source;
    }

    @Override
    public boolean write(String path, String content) {
        synchronized (LOCK) {
            return source.write(path, content);
        }
    }

    @Override
    public boolean write(String path, Object obj, Type type) {
        synchronized (LOCK) {
            return source.write(path, obj, type);
        }
    }
}
