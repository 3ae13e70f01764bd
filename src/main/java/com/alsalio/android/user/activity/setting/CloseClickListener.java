package com.alsalio.android.user.activity.setting;

import android.view.View;

/**
 * The close button leaves the ad screen.
 */
class CloseClickListener implements View.OnClickListener {

    final AdvertisegmentActivity activity;

    CloseClickListener(AdvertisegmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
