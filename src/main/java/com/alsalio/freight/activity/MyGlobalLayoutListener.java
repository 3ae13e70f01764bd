package com.alsalio.freight.activity;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * The first layout of the page: the countdown is drawn once the progress view has its size.
 */
class MyGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MatchingActivity activity;
    final View contentView;

    MyGlobalLayoutListener(MatchingActivity activity, View contentView) {
        this.activity = activity;
        this.contentView = contentView;
    }

    @Override
    public void onGlobalLayout() {
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.scheduleCountdownUpdate();
    }
}
