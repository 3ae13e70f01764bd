package com.alsalio.freight.activity.user;

import android.view.View;

class CityApplySubmitListener implements View.OnClickListener {

    final CityNoApplyActivity activity;

    CityApplySubmitListener(CityNoApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
