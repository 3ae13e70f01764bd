package com.alsalio.freight.activity.user;

import android.view.View;

import com.alsalio.android.user.activity.setting.ChangeNameActivity;

/**
 * Opens the name change from the profile.
 */
class ChangeNameClickListener implements View.OnClickListener {

    private final FreightDetailActivity activity;

    ChangeNameClickListener(FreightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChangeNameActivity.start(activity, false);
    }
}
