/*
 * Clears a guide bubble's animation once its grow-in ends. The bubble stays visible, because the
 * scale ends at full size.
 */
package com.alsalio.freight.fragment.launch;

import android.view.View;
import android.view.animation.Animation;

class LeaderBubbleAnimationListener implements Animation.AnimationListener {
    final LeaderFragment fragment;
    final View view;

    LeaderBubbleAnimationListener(LeaderFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing happens only at the end, so the bubble keeps its full size from then on.
        view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
