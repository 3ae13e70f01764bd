/*
 * Second half of the alternating pair: playAlternately attaches it to animation2, and it restarts
 * animation1 when animation2 ends, as long as the fragment's running flag is true.
 */
package com.alsalio.freight.fragment.launch;

import android.view.View;
import android.view.animation.Animation;

class LaunchStarsAnimationListener implements Animation.AnimationListener {
    final LaunchFragment fragment;
    final View view;
    final Animation animation;

    LaunchStarsAnimationListener(LaunchFragment fragment, View view, Animation animation) {
        this.fragment = fragment;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // After launch() clears running, the loop ends here and no further animation is started.
        if (fragment.running)
            view.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
