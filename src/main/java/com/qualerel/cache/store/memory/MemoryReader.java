/*
 * Puts one process-wide LRU of up to 64 decoded objects, keyed by path, in front of a source
 * Reader for typed reads. Plain text reads always go to the source. MemoryWriter and MemoryRemover
 * update the same map.
 */
package com.qualerel.cache.store.memory;

import com.qualerel.cache.store.Reader;

import java.lang.reflect.Type;

/**
 * Keeps the objects read or written by path in memory, in front of the source.
 */
public class MemoryReader implements Reader {

    static final MemoryLruCache<String, Object> MEMORY = new MemoryLruCache<>(64);

    private final Reader source;

    public MemoryReader(Reader source) {
        this.source = source;
    }

    @Override
    public String read(String path) {
        return source.read(path);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T read(String path, Type type) {
        // Keyed by path alone, so a hit returns the cached object whatever type is asked for.
        Object cached = path == null ? null : MEMORY.get(path);
        if (cached != null) {
            return (T) cached;
        }
        T value = source.read(path, type);
        if (value != null) {
            MEMORY.put(path, value);
        }
        return value;
    }
}
