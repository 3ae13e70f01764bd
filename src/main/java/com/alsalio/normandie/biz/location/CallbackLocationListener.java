package com.alsalio.normandie.biz.location;

import com.alsalio.normandie.biz.location.callback.LocationCallback;
import com.alsalio.normandie.entity.AddressEntity;

/**
 * Hands the answer of one location request to a LocationBiz.LocationCallback or a
 * LocationCallback: the fix, or the message when there is none.
 */
class CallbackLocationListener implements LocationModule.LocationListener {

    final LocationBiz.LocationCallback callback;

    final LocationCallback fixCallback;

    CallbackLocationListener(LocationBiz.LocationCallback callback, LocationCallback fixCallback) {
        this.callback = callback;
        this.fixCallback = fixCallback;
    }

    @Override
    public void onMsg(String msg, AddressEntity entity) {
        if (entity != null && entity.getLocation() != null) {
            if (callback != null) {
                callback.onLocationSuccess(entity.getLocation());
            }
            if (fixCallback != null) {
                fixCallback.onLocationReceived(entity.getLocation());
            }
        } else {
            String error = msg == null ? "定位失败" : msg;
            if (callback != null) {
                callback.onLocationFailed(error);
            }
            if (fixCallback != null) {
                fixCallback.onLocationError(error);
            }
        }
    }
}
