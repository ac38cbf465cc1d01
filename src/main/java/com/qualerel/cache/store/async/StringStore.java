/*
 * Callback form of writing text to one cache entry, with success reported later.
 */
package com.qualerel.cache.store.async;

/**
 * Writes a cache entry off the calling thread.
 */
public interface StringStore {

    void write(String data, WriteCallback callback);

    interface WriteCallback {

        /**
         * Called on a background thread.
         */
        void onResult(boolean success);
    }
}
