package com.alsalio.android.user.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.alsalio.android.user.base.BaseFragment;

/**
 * 启动页: the rocket hovers and the clouds and stars drift while the app starts; after
 * LAUNCH_DELAY the rocket is launched (launch(), which opens the main screen).
 */
public abstract class BaseLaunchFragment extends BaseFragment {

    /**
     * How long the start screen is shown before the rocket takes off, in ms.
     */
    protected static final long LAUNCH_DELAY = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable launchRunnable = new LaunchRunnable(this);

    /**
     * The rocket bobs up and down until the launch, which is scheduled here.
     */
    protected void animateRocket(TextView rocketView) {
        TranslateAnimation hover = new TranslateAnimation(0, 0, 0, -20);
        hover.setDuration(600);
        hover.setRepeatMode(Animation.REVERSE);
        hover.setRepeatCount(Animation.INFINITE);
        rocketView.startAnimation(hover);
        handler.removeCallbacks(launchRunnable);
        handler.postDelayed(launchRunnable, LAUNCH_DELAY);
    }

    protected void animateLeftCloud(View view) {
        playAlternately(view, drift(0, 60, 3000), drift(60, 0, 3000));
    }

    protected void animateRightTopCloud(View view) {
        playAlternately(view, drift(0, -40, 2500), drift(-40, 0, 2500));
    }

    protected void animateRightBottomCloud(View view) {
        playAlternately(view, drift(0, -80, 3500), drift(-80, 0, 3500));
    }

    /**
     * The stars fade out and in.
     */
    protected void animateStars(View view) {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.3f);
        fadeOut.setDuration(1000);
        AlphaAnimation fadeIn = new AlphaAnimation(0.3f, 1.0f);
        fadeIn.setDuration(1000);
        playAlternately(view, fadeOut, fadeIn);
    }

    private static Animation drift(float fromX, float toX, long duration) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0, 0);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Plays the two animations one after the other on the view.
     */
    protected abstract void playAlternately(View view, Animation animation1, Animation animation2);

    /**
     * Takes off and opens the app.
     */
    public abstract void launch();

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(launchRunnable);
        super.onDestroyView();
    }
}
