package com.alsalio.android.user.activity;

import android.view.View;

class NewAddressClickListener implements View.OnClickListener {

    final MyAddressActivity activity;

    NewAddressClickListener(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chooseOnMap();
    }
}
