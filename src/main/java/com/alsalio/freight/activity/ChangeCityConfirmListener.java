package com.alsalio.freight.activity;

import android.view.View;

import com.alsalio.freight.widget.MatchAlertDialog;
import com.alsalio.normandie.biz.BizManager;

/**
 * "是" of the city change prompt: saves the located city and checks that it is opened.
 */
class ChangeCityConfirmListener implements View.OnClickListener {

    final MainActivity activity;
    final String cityCode;
    final String cityName;
    final MatchAlertDialog dialog;

    ChangeCityConfirmListener(MainActivity activity, String cityCode, String cityName, MatchAlertDialog dialog) {
        this.activity = activity;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        BizManager.getInstance().getLocationModule().saveLocationCity(cityCode, cityName);
        activity.checkCityAndRoute(cityCode, cityName);
    }
}
