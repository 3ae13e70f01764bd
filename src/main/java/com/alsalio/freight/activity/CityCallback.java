package com.alsalio.freight.activity;

import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.location.AddressChangeListener;

/**
 * 地址修改回调: a city the user chose is kept as the confirmed city, and the main screen checks
 * that it is opened.
 */
class CityCallback implements AddressChangeListener {

    final MainActivity activity;

    CityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCityChanged(String cityCode, String cityName) {
        BizManager.getInstance().getLocationModule().saveLocationCity(cityCode, cityName);
        if (!activity.isFinishing()) {
            activity.checkCityAndRoute(cityCode, cityName);
        }
    }
}
