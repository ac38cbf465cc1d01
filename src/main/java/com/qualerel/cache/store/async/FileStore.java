/*
 * Callback form of reading one cache entry, with the result arriving later on another thread.
 */
package com.qualerel.cache.store.async;

/**
 * Reads a cache entry off the calling thread.
 */
public interface FileStore {

    void read(ReadCallback callback);

    interface ReadCallback {

        /**
         * Called on a background thread with the stored text, or null.
         */
        void onResult(Object o);
    }
}
