package com.alsalio.freight.activity;

import android.view.View;

/**
 * The title bar's back button leaves the matching page.
 */
class BackClickListener implements View.OnClickListener {

    final MatchingActivity activity;

    BackClickListener(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitWithEvent();
    }
}
