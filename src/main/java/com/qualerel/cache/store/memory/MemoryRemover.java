/*
 * Clears the whole shared in-memory object map before delegating removal, whatever the path,
 * filter or outcome.
 */
package com.qualerel.cache.store.memory;

import com.qualerel.cache.filter.PathFilter;
import com.qualerel.cache.store.Remover;

public class MemoryRemover implements Remover {

    private final Remover source;

    public MemoryRemover(Remover source) {
        this.source = source;
    }

    @Override
    public boolean remove(String path, PathFilter filter) {
        MemoryReader.MEMORY.evictAll();
        return source.remove(path, filter);
    }
}
