/*
 * Keeps the shared in-memory object map in step with successful writes to the source.
 */
package com.qualerel.cache.store.memory;

import com.qualerel.cache.store.Writer;

import java.lang.reflect.Type;

public class MemoryWriter implements Writer {

    private final Writer source;

    public MemoryWriter(Writer source) {
        this.source = source;
    }

    @Override
    public boolean write(String path, String content) {
        boolean written = source.write(path, content);
        if (written) {
            // New text may not decode to the cached object, so the entry is dropped and the next
            // typed read reloads it from the source.
            MemoryReader.MEMORY.remove(path);
        }
        return written;
    }

    @Override
    public boolean write(String path, Object obj, Type type) {
        boolean written = source.write(path, obj, type);
        if (written) {
            // The written object becomes the cached value for the path.
            MemoryReader.MEMORY.put(path, obj);
        }
        return written;
    }
}
