package com.alsalio.freight.activity.user;

import android.view.View;

class LocationCityClickListener implements View.OnClickListener {

    final CityChoiceActivity activity;

    LocationCityClickListener(CityChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chooseLocationCity();
    }
}
