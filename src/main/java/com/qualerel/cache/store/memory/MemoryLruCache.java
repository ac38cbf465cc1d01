/*
 * Android LruCache with no sizeOf override, so maxSize counts entries rather than bytes.
 */
package com.qualerel.cache.store.memory;

import android.util.LruCache;

/**
 * In-memory cache that drops the least recently used entries beyond maxSize.
 */
public class MemoryLruCache<K, V> extends LruCache<K, V> {

    public MemoryLruCache(int maxSize) {
        super(maxSize);
    }
}
