/*
 * Keeps a process-wide registry of string keys, and a key counts as busy while it is in the map.
 * ensureLock registers a key and release unregisters it on a new thread. runAfterRelease runs a
 * task at once for an idle key. For a busy key it starts a thread that waits on that key's monitor
 * until a Releaser removes the key and calls notifyAll. If the key was registered again in the
 * meantime, the waiting task moves to the new KeyLock and keeps waiting.
 */
package com.qualerel.rn.update.host;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * react-native app专用的资源锁，按key加锁
 */
public class ProjectLocks {

    /**
     * The map is synchronized so that isIdle can read it without holding the ProjectLocks monitor.
     * Each key maps to the KeyLock that was current when the key was registered.
     */
    private final Map<String, KeyLock> locks;

    private ProjectLocks() {
        locks = Collections.synchronizedMap(new HashMap<String, KeyLock>());
    }

    public static ProjectLocks getInstance() {
        return Holder.instance;
    }

    /**
     * The nested holder class creates the single instance lazily and thread-safely, on the first
     * call to getInstance.
     */
    private static class Holder {
        private static final ProjectLocks instance = new ProjectLocks();
    }

    private class KeyLock {
        private final String key;
        /**
         * This object serves only as the wait/notify monitor that this key's Waiter and Releaser
         * threads share.
         */
        private final byte[] monitor;

        private KeyLock(String key) {
            this.monitor = new byte[1];
            this.key = key;
        }

        class Waiter implements Runnable {
            Runnable action;

            private Waiter(Runnable action) {
                this.action = action;
            }

            @Override
            public void run() {
                synchronized (monitor) {
                    while (true) {
                        // The map is checked again after every wakeup. The action runs once the
                        // key is gone. An interrupt is swallowed and only leads to another check.
                        KeyLock current = locks.get(key);
                        if (current == null) {
                            break;
                        }
                        if (current != KeyLock.this) {
                            // The key was registered again with a new KeyLock; wait on that one.
                            current.startWaitingThread(action);
                            return;
                        }
                        try {
                            // wait releases the monitor, which lets the Releaser take it, remove
                            // the key and notify.
                            monitor.wait();
                        } catch (InterruptedException e) {
                        }
                    }
                    if (action != null) {
                    	// The action runs on this waiter thread while the monitor is still held.
                    	action.run();
                    }
                }
            }
        }

        private void startWaitingThread(final Runnable runnable) {
            new Thread(new Waiter(runnable)).start();
        }

        class Releaser implements Runnable {
            @Override
            public void run() {
                // Removing the lock and notifying under the same monitor means a Waiter cannot
                // check the map between those two steps and then miss the notify.
                synchronized (monitor) {
                    removeLock(key, KeyLock.this);
                    monitor.notifyAll();
                }
            }
        }

        private void startReleaseThread() {
            new Thread(new Releaser()).start();
        }

    }

    private synchronized void removeLock(String key, KeyLock lock) {
        // A late release of an old KeyLock leaves a key registered again with a new one in place.
        if (locks.get(key) == lock) {
            locks.remove(key);
        }
    }

    /**
     * 将key注册到锁管理器
     */
    public synchronized void ensureLock(String key) {
        // Registering an already-registered key does nothing, so the existing KeyLock and its
        // waiters stay in place.
        if (!locks.containsKey(key)) {
            locks.put(key, new KeyLock(key));
        }
    }

    /**
     * 锁空闲时直接执行Runnable，否则在后台线程等到锁释放后再执行
     */
    public synchronized void runAfterRelease(String key, Runnable runnable) {
        // For an idle key the runnable runs synchronously on the caller's thread while the
        // ProjectLocks monitor is held.
        if (isIdle(key)) {
            runnable.run();
        } else {
            locks.get(key).startWaitingThread(runnable);
        }
    }

    /**
     * 锁是否空闲?
     */
    public boolean isIdle(String key) {
        return !locks.containsKey(key);
    }

    /**
     * 释放锁
     */
    public synchronized void release(String key) {
        if (!isIdle(key)) {
            // The key stays busy until the release thread runs. isIdle may therefore still return
            // false right after release returns.
            locks.get(key).startReleaseThread();
        }
    }
}
