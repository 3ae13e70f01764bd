package com.alsalio.freight.activity;

import android.view.View;

/**
 * "同意延迟": the delay is accepted, as the countdown would at its end.
 */
class AgreeDelayListener implements View.OnClickListener {

    final MatchingActivity activity;

    AgreeDelayListener(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFinalConfirm();
    }
}
