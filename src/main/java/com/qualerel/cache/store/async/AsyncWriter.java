/*
 * Queues a text write for one fixed path on AsyncReader's shared executor, so it runs after any
 * read or write queued before it.
 */
package com.qualerel.cache.store.async;

import com.qualerel.cache.store.Writer;

public class AsyncWriter implements StringStore {

    private final Writer writer;
    private final String path;

    public AsyncWriter(Writer writer, String path) {
        this.writer = writer;
        this.path = path;
    }

    @Override
    public void write(final String data, final WriteCallback callback) {
        AsyncReader.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                boolean success = writer.write(path, data);
                // The callback is optional: with null the write still runs and its result is
                // dropped.
                if (callback != null) {
                    callback.onResult(success);
                }
            }
        });
    }
}
