/*
 * Holds the thread-pool settings for asynchronous requests and creates the pool on the first
 * getExecutor call, then reuses it. The pool has a fixed number of threads over an unbounded
 * queue, so extra tasks wait rather than being rejected.
 */
package com.qualerel.netframe.client;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 发送器配置：异步请求的线程池（名称、空闲线程存活秒数、线程数）
 */
public class ConnectionPolicy {

    private final String name;
    private final int keepAliveSeconds;
    private final int poolSize;
    private ExecutorService executor;

    public ConnectionPolicy(String name, int keepAliveSeconds, int poolSize) {
        this.name = name;
        this.keepAliveSeconds = keepAliveSeconds;
        this.poolSize = poolSize;
    }

    /**
     * Synchronized so that concurrent first calls cannot create two pools.
     */
    public synchronized ExecutorService getExecutor() {
        if (executor == null) {
            final AtomicInteger count = new AtomicInteger();
            ThreadPoolExecutor pool = new ThreadPoolExecutor(poolSize, poolSize,
                    keepAliveSeconds, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                    new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            // Threads are numbered per pool, e.g. name "gateway" gives
                            // net-gateway-1, net-gateway-2.
                            Thread thread = new Thread(r, "net-" + name + "-" + count.incrementAndGet());
                            // Daemon threads do not keep the JVM alive once only they remain.
                            thread.setDaemon(true);
                            return thread;
                        }
                    });
            // This lets even core threads exit after keepAliveSeconds of idleness.
            // keepAliveSeconds must be above zero, or this call throws IllegalArgumentException.
            pool.allowCoreThreadTimeOut(true);
            executor = pool;
        }
        return executor;
    }
}
