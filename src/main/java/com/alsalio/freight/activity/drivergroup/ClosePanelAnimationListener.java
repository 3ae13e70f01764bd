/*
 * Moves the header and panel views together on each animation frame, applying the animator's
 * current float value as the translationY of both.
 */
package com.alsalio.freight.activity.drivergroup;

import android.animation.ValueAnimator;

class ClosePanelAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final AddDriverActivity activity;

    ClosePanelAnimationListener(AddDriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds only for a float-valued animator.
        float value = (float) animation.getAnimatedValue();
        activity.headerView.setTranslationY(value);
        activity.panelView.setTranslationY(value);
    }
}
