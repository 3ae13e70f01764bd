package com.alsalio.normandie.biz.location.listener;

import com.alsalio.normandie.biz.location.callback.LocationCallback;

/**
 * Hears the next location fix asked for through LocationModule.getLocation.
 */
public interface LocationListener extends LocationCallback {
}
