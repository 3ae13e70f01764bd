/*
 * Delayed start of a guide bubble: makes the bubble visible, then runs its scale animation.
 */
package com.alsalio.freight.fragment.launch;

import android.view.View;
import android.view.animation.ScaleAnimation;

class LeaderBubbleStartRunnable implements Runnable {
    final LeaderFragment fragment;
    final View view;
    final ScaleAnimation animation;

    LeaderBubbleStartRunnable(LeaderFragment fragment, View view, ScaleAnimation animation) {
        this.fragment = fragment;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() {
        // Visibility is set first because showBubbles has just set every bubble to GONE, and a
        // GONE view draws nothing.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(this.animation);
    }
}
