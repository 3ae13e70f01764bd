package com.alsalio.freight.activity.user;

import android.view.View;

class ChooseOpenCityListener implements View.OnClickListener {

    final CityNoApplyActivity activity;

    ChooseOpenCityListener(CityNoApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chooseOpenCity();
    }
}
