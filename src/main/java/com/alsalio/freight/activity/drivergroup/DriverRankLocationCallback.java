/*
 * Starts the rank loads once a location fix arrives: a city ranking by city code and a nearby
 * ranking by coordinates. Location is requested again when no fix is available.
 */
package com.alsalio.freight.activity.drivergroup;

import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.location.callback.LocationCallback;
import com.alsalio.odin.bridge.common.GEOPosition;
import com.umbra.common.util.StringUtil;

class DriverRankLocationCallback implements LocationCallback {

    final DriverRankActivity activity;

    DriverRankLocationCallback(DriverRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(KDLocationEntity entity) {
        if (activity.isFinishing()) {
            return;
        }
        // A null entity means no fix, so locateAndLoad runs again.
        if (entity == null) {
            // 请求定位失败
            activity.locateAndLoad();
        } else {
            // The fix's cityCode is preferred, with the location module's stored code as fallback
            // when it is empty. Either must parse as an integer, or Integer.valueOf throws.
            if (!StringUtil.isEmpty(entity.cityCode)) {
                activity.loadCityRank(Integer.valueOf(entity.cityCode), 20);
            } else {
                activity.loadCityRank(Integer.valueOf(BizManager.getInstance().getLocationModule().getCityCode()), 20);
            }

            //请求附近司机排行
            GEOPosition pos = new GEOPosition(entity.lng, entity.lat, 0.0);
            // The position is built with longitude first, then latitude, and 0.0 as the third
            // value.
            activity.loadNearbyRank(pos, 20.0);
        }
    }

    @Override
    public void onLocationError(String error) {
        if (activity.isFinishing()) {
            return;
        }
        // A location error also retries location before showing the error text.
        activity.locateAndLoad();
        activity.showErrorMessage(error);
    }
}
