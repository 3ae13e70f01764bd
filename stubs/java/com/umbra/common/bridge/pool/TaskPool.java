// Stand-in for the umbra library's TaskPool: the shared background threads of the app.
package com.umbra.common.bridge.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskPool {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new PoolThreadFactory());

    private TaskPool() {
    }

    /** Runs the work on a pool thread, never on the caller's thread. */
    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    private static final class PoolThreadFactory implements ThreadFactory {

        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "umbra-pool-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}
