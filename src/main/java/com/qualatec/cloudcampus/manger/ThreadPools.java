/*
 * Provides lazily created shared executors: a five-thread large pool, a two-thread small pool, and
 * one-thread pools looked up by name, with a default name for the common case. Each
 * ManagedExecutor builds its ThreadPoolExecutor on the first execute and rebuilds it after a
 * shutdown, so a pool object stays usable for the whole process.
 */
package com.qualatec.cloudcampus.manger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
    public final static String defaultPoolName = "DEFAULT_SINGLE_POOL_NAME";

    /**
     * Keeps its construction parameters so the executor can be recreated; execute, removeTask,
     * containsTask and shutdownNow synchronize on the wrapper.
     */
    public static class ManagedExecutor {
        private ThreadPoolExecutor executor;
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveSeconds;

        private ManagedExecutor(int corePoolSize, int maxPoolSize, long keepAliveSeconds) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveSeconds = keepAliveSeconds;
        }

        public synchronized void execute(Runnable task) {
            if (task == null)
                return;

            // With an unbounded queue, thread count never exceeds corePoolSize; extra tasks wait
            // in the queue rather than starting threads.
            if (executor == null || executor.isShutdown()) {
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            }

            executor.execute(task);
        }

        public synchronized void removeTask(Runnable task) {
            // Only queued tasks can be removed or found; a task already running is no longer in
            // the queue.
            if (executor == null || (executor.isShutdown() && !executor.isTerminating()))
                return;

            executor.getQueue().remove(task);
        }

        public synchronized boolean containsTask(Runnable task) {
            if (executor == null || (executor.isShutdown() && !executor.isTerminating()))
                return false;

            return executor.getQueue().contains(task);
        }

        public void shutdown() {
            if (executor == null || (executor.isShutdown() && !executor.isTerminating()))
                return;

            executor.shutdownNow();
        }

        public synchronized void shutdownNow() {
            if (executor == null || (executor.isShutdown() && !executor.isTerminating()))
                return;

            executor.shutdownNow();
        }
    }

    private static ManagedExecutor largePool = null;
    private static final Object largePoolLock = new Object();
    private static ManagedExecutor smallPool = null;
    private static final Object smallPoolLock = new Object();
    private static ManagedExecutor singlePool = null;
    private static final Object singlePoolLock = new Object();
    private static Map<String, ManagedExecutor> namedPools = new HashMap<>();
    private static final Object namedPoolsLock = new Object();

    public static ManagedExecutor getLargePool() {
        if (largePool == null) {
            synchronized (largePoolLock) {
                if (largePool == null) {
                    // The one-second keep-alive applies only to threads above the core size, of
                    // which there are none, so the five threads persist once started.
                    largePool = new ManagedExecutor(5, 5, 1);
                }
            }
        }

        return largePool;
    }

    public static ManagedExecutor getSmallPool() {
        if (smallPool == null) {
            synchronized (smallPoolLock) {
                if (smallPool == null) {
                    smallPool = new ManagedExecutor(2, 2, 1);
                }
            }
        }

        return smallPool;
    }

    public static ManagedExecutor getDefaultPool() {
        return getNamedPool(defaultPoolName);
    }

    /**
     * Each distinct name gets its own one-thread pool, so tasks sharing a name run one at a time
     * in submission order; pools are never removed from the map.
     */
    public static ManagedExecutor getNamedPool(String name) {
        ManagedExecutor pool;
        synchronized (namedPoolsLock) {
            pool = namedPools.get(name);
            if (pool == null) {
                pool = new ManagedExecutor(1, 1, 1);
                namedPools.put(name, pool);
            }
        }

        return pool;
    }
}
