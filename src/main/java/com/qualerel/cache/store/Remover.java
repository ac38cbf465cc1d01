/*
 * Delete side of the cache store chain, limited by a PathFilter.
 */
package com.qualerel.cache.store;

import com.qualerel.cache.filter.PathFilter;

public interface Remover {

    /**
     * Deletes the file or directory at path, and everything beneath it, that the filter accepts.
     */
    boolean remove(String path, PathFilter filter);
}
