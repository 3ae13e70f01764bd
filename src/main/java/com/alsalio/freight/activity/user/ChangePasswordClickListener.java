package com.alsalio.freight.activity.user;

import android.content.Intent;
import android.view.View;

import com.alsalio.android.user.activity.setting.ChangePasswordActivity;

/**
 * Opens the password change from the profile.
 */
class ChangePasswordClickListener implements View.OnClickListener {

    private final FreightDetailActivity activity;

    ChangePasswordClickListener(FreightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
    }
}
