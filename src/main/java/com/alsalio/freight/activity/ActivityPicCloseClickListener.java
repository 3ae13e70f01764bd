package com.alsalio.freight.activity;

import android.view.View;

import com.alsalio.freight.R;

/**
 * A tap on the activity picture closes it.
 */
class ActivityPicCloseClickListener implements View.OnClickListener {

    final ActivityPicActivity activity;

    ActivityPicCloseClickListener(ActivityPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
