package com.alsalio.freight.activity.drivergroup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Closes the add-driver screen once its panel has slid away.
 */
class ClosePanelEndListener extends AnimatorListenerAdapter {

    final AddDriverActivity activity;

    ClosePanelEndListener(AddDriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.finishNow();
    }
}
