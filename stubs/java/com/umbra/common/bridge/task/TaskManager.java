// Stand-in for the umbra library's TaskManager: keeps the running bridge tasks by request id so
// that a caller can cancel one; a cancelled task delivers nothing.
package com.umbra.common.bridge.task;

import com.umbra.common.bridge.pool.TaskPool;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;

public final class TaskManager {

    private static final Map<String, FutureTask<Void>> TASKS = new ConcurrentHashMap<>();
    private TaskManager() {
    }

    /** Starts the work on the TaskPool under the given request id. */
    public static void start(String requestId, Runnable work) {
        FutureTask<Void> task = new FutureTask<>(work, null);
        TASKS.put(requestId, task);
        TaskPool.execute(task);
    }

    /** Ends the task's bookkeeping; false when it was cancelled, so its result must be dropped. */
    public static boolean finish(String requestId) {
        return requestId != null && TASKS.remove(requestId) != null;
    }

    public static void cancel(String requestId) {
        if (requestId == null) {
            return;
        }
        FutureTask<Void> task = TASKS.remove(requestId);
        if (task != null) {
            task.cancel(true);
        }
    }
}
