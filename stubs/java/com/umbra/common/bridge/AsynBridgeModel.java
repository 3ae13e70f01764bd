// Stand-in for the umbra library's AsynBridgeModel: one background request. submit() reads the
// request with getCondition() and runs onExecute() on the TaskPool, and tells the listener on the
// main thread: onLoading, then beforeHandlerMessage and onHandlerResult or onError.
package com.umbra.common.bridge;

import android.os.Handler;
import android.os.Looper;

import com.umbra.common.bridge.key.KeyGenerator;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.manager.UmbraKeyManager;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.bridge.task.TaskManager;

public abstract class AsynBridgeModel<P, E> {

    private final ResultListener<E> listener;

    public AsynBridgeModel(ResultListener<E> listener) {
        this.listener = listener;
    }

    /** The request to send; read on the pool thread right before onExecute. */
    public abstract P getCondition();

    /** Does the work on a pool thread and returns the result handed to onHandlerResult. */
    public abstract E onExecute(int requestCode, P request) throws Throwable;

    /**
     * Starts the work and returns its request id, which RequestManager and TaskManager can
     * cancel.
     */
    public String submit(int requestCode) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyLoading(requestCode);
        } else {
            post(new LoadingNotice<>(this, requestCode));
        }
        String requestId = KeyGenerator.generate(this);
        TaskManager.start(requestId, new Execution<>(this, requestCode, requestId));
        return requestId;
    }

    /** Reports an error to the listener; runs on the main thread. */
    public void onError(int requestCode, String message, AsynEventException e) {
        if (listener != null) {
            listener.onError(requestCode, message, e);
        }
    }

    private boolean isListening() {
        if (listener == null) {
            return false;
        }
        if (listener instanceof ResponseListener) {
            return !UmbraKeyManager.isReleased(((ResponseListener<E>) listener).getUmbraKey());
        }
        return true;
    }

    private void notifyLoading(int requestCode) {
        if (isListening() && listener instanceof ResponseListener) {
            ((ResponseListener<E>) listener).onLoading(requestCode);
        }
    }

    private void deliver(int requestCode, E result, Throwable error) {
        if (!isListening()) {
            return;
        }
        if (listener instanceof ResponseListener) {
            ((ResponseListener<E>) listener).beforeHandlerMessage(requestCode);
        }
        if (error == null) {
            listener.onHandlerResult(requestCode, result);
        } else {
            AsynEventException exception = toEventException(error);
            onError(requestCode, exception.getMessage(), exception);
        }
    }

    private static AsynEventException toEventException(Throwable error) {
        if (error instanceof AsynEventException) {
            return (AsynEventException) error;
        }
        String message = error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName();
        AsynEventException exception = new AsynEventException(message);
        exception.initCause(error);
        return exception;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static final class LoadingNotice<P, E> implements Runnable {

        private final AsynBridgeModel<P, E> model;
        private final int requestCode;

        LoadingNotice(AsynBridgeModel<P, E> model, int requestCode) {
            this.model = model;
            this.requestCode = requestCode;
        }

        @Override
        public void run() {
            model.notifyLoading(requestCode);
        }
    }

    private static final class Execution<P, E> implements Runnable {

        private final AsynBridgeModel<P, E> model;
        private final int requestCode;
        private final String requestId;

        Execution(AsynBridgeModel<P, E> model, int requestCode, String requestId) {
            this.model = model;
            this.requestCode = requestCode;
            this.requestId = requestId;
        }

        @Override
        public void run() {
            E result = null;
            Throwable error = null;
            try {
                result = model.onExecute(requestCode, model.getCondition());
            } catch (Throwable t) {
                error = t;
            }
            post(new Delivery<>(this, result, error));
        }
    }

    private static final class Delivery<P, E> implements Runnable {

        private final Execution<P, E> execution;
        private final E result;
        private final Throwable error;

        Delivery(Execution<P, E> execution, E result, Throwable error) {
            this.execution = execution;
            this.result = result;
            this.error = error;
        }

        @Override
        public void run() {
            // A cancelled request is no longer known to the TaskManager and delivers nothing.
            if (TaskManager.finish(execution.requestId)) {
                execution.model.deliver(execution.requestCode, result, error);
            }
        }
    }
}
