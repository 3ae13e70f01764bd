package com.alsalio.android.user.activity;

import android.app.Activity;
import android.view.View;

/**
 * Cancel closes the share panel without sharing.
 */
class ShareCancelClickListener implements View.OnClickListener {

    final SocialShareActivity activity;

    ShareCancelClickListener(SocialShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
