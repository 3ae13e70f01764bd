/*
 * Keeps the header and panel moving in step: on each frame, the animator's float value becomes the
 * translationY of both views.
 */
package com.alsalio.freight.activity.drivergroup;

import android.animation.ValueAnimator;

class OpenPanelAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final AddDriverActivity activity;

    OpenPanelAnimationListener(AddDriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Needs a float animator, since another value type fails this cast.
        float value = (float) animation.getAnimatedValue();
        activity.headerView.setTranslationY(value);
        activity.panelView.setTranslationY(value);
    }
}
