/*
 * Chains two animations on one view. When the animation it is attached to ends, it starts the
 * other one, but only while the launch fragment is still running.
 */
package com.alsalio.freight.fragment.launch;

import android.view.View;
import android.view.animation.Animation;

class LaunchCloudAnimationListener implements Animation.AnimationListener {
    final LaunchFragment fragment;
    final View view;
    /**
     * The animation to start next, not the one this listener is attached to.
     */
    final Animation animation;

    LaunchCloudAnimationListener(LaunchFragment fragment, View view, Animation animation) {
        this.fragment = fragment;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Once launch() sets running to false, the chain stops after the current animation ends.
        if (fragment.running)
            view.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
