package com.alsalio.freight.activity.drivergroup;

import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.location.LocationModule;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.odin.bridge.common.GEOPosition;
import com.umbra.common.util.StringUtil;

/**
 * Loads the city and the nearby ranking from the location fix; without a fix it falls back to
 * the last known location (or reports the failure).
 */
class RankLocationListener implements LocationModule.LocationListener {

    final DriverRankActivity activity;

    RankLocationListener(DriverRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMsg(String msg, AddressEntity entity) {
        if (activity.isFinishing()) {
            return;
        }
        KDLocationEntity location = entity == null ? null : entity.getLocation();
        if (location == null) {
            activity.locateAndLoad();
            return;
        }
        String cityCode = !StringUtil.isEmpty(location.cityCode) ? location.cityCode
                : BizManager.getInstance().getLocationModule().getLocationCityCode();
        if (StringUtil.isEmpty(cityCode)) {
            activity.onLocationFailed();
            return;
        }
        activity.loadCityRank(Integer.valueOf(cityCode), 20);
        activity.loadNearbyRank(new GEOPosition(location.lng, location.lat, 0.0), 20.0);
    }
}
