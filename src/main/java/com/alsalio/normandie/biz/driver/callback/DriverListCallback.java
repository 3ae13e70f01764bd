package com.alsalio.normandie.biz.driver.callback;

import com.alsalio.service.user.api.entities.Driver;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.List;

/**
 * Receives a list of drivers from DriverModule. The answer arrives as onSuccess / onFailure,
 * which by default hand it on to onDriversLoaded / onDriversFailed: a subclass overrides
 * either pair.
 */
public abstract class DriverListCallback implements ResultListener<Object> {

    /** The drivers loaded (never null). */
    public void onSuccess(List<Driver> list) {
        onDriversLoaded(list);
    }

    /** The request failed with the code and message. */
    public void onFailure(int errorCode, String message) {
        onDriversFailed(errorCode, message);
    }

    /** Called by onSuccess unless a subclass overrides that. */
    public void onDriversLoaded(List<Driver> listDriver) {
    }

    /** Called by onFailure unless a subclass overrides that. */
    public void onDriversFailed(int errorCode, String message) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onHandlerResult(int requestCode, Object result) {
        onSuccess(result instanceof List ? (List<Driver>) result : new java.util.ArrayList<Driver>());
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        onFailure(e == null ? requestCode : e.getExcpCode(), message);
    }
}
