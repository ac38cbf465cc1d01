/*
 * Runs a blocking Reader's text read for one fixed path on a background thread and hands the
 * result to the callback. It also owns the single-thread executor that AsyncWriter shares, so
 * queued reads and writes run one at a time in submission order.
 */
package com.qualerel.cache.store.async;

import com.qualerel.cache.store.Reader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class AsyncReader implements FileStore {

    /**
     * One thread for all async reads and writes, so they run in the order they were asked for.
     */
    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "cache-io");
            // A daemon thread never keeps the process alive while tasks are still queued.
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Reader reader;
    private final String path;

    public AsyncReader(Reader reader, String path) {
        this.reader = reader;
        this.path = path;
    }

    @Override
    public void read(final ReadCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the cache-io thread; the callback is used without a null check, so it
                // must not be null.
                callback.onResult(reader.read(path));
            }
        });
    }
}
