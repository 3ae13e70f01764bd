// Stand-in for the umbra library's ResultListener: receives the outcome of a bridge task.
package com.umbra.common.bridge.listener;

import com.umbra.common.bridge.pool.AsynEventException;

public interface ResultListener<T> {

    void onHandlerResult(int requestCode, T result);

    void onError(int requestCode, String message, AsynEventException e);
}
