// Stand-in for the umbra library's IEventListener: success or error of one request.
package com.umbra.bridge.listener;

import com.umbra.bridge.pool.AsynEventException;

public interface IEventListener {

    void onSuccess(int requestId, Object result);

    void onError(int requestId, String message, AsynEventException exception);
}
