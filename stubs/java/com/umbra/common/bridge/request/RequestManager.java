// Stand-in for the umbra library's RequestManager: cancels a submitted request by its id.
package com.umbra.common.bridge.request;

import com.umbra.common.bridge.task.TaskManager;

public final class RequestManager {

    private RequestManager() {
    }

    /** The request ids are the ones AsynBridgeModel.submit returns. */
    public static void cancel(String requestId) {
        TaskManager.cancel(requestId);
    }
}
