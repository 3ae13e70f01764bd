/*
 * Shows the animated splash screen, sends the rocket off the top on launch and opens the main
 * screen. Binding the views starts the rocket, cloud and star animations. playAlternately loops
 * pairs of animations through the two listeners until launch() clears running. launch() starts a
 * 500 ms rocket move and posts the opening of MainActivity 300 ms later, which also finishes this
 * activity.
 */
package com.alsalio.freight.fragment.launch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.alsalio.android.user.fragment.BaseLaunchFragment;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.MainActivity;
import com.alsalio.normandie.AbsApplication;

public class LaunchFragment extends BaseLaunchFragment {
    /**
     * Read by both alternating listeners; it stays true until launch(), and the loops continue
     * only while it holds.
     */
    boolean running = true;
    /**
     * Set in bindViews and animated by launch(), so launch() needs the views bound first.
     */
    private TextView rocketView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_launch, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to the attached activity when the base class has not set hostActivity.
        if (hostActivity == null) {
            hostActivity = (getActivity());
        }
        bindViews(view);
    }

    private void bindViews(View view) {
        view.findViewById(R.id.content).setVisibility(View.VISIBLE);
        View cloudLeftView = view.findViewById(R.id.cloud_left_iv);
        View cloudRightTopView = view.findViewById(R.id.cloud_right_top_iv);
        View cloudRightBottomView = view.findViewById(R.id.cloud_right_bottom_iv);
        View starsView = view.findViewById(R.id.stars_iv);
        rocketView = (TextView) view.findViewById(R.id.rocket_tv);
        // animateRocket and the other animate methods come from BaseLaunchFragment.
        animateRocket(rocketView);

        animateLeftCloud(cloudLeftView);
        animateRightTopCloud(cloudRightTopView);
        animateRightBottomCloud(cloudRightBottomView);
        animateStars(starsView);
    }

    // 两个动画交替播放，直到开始启动
    @Override
    protected void playAlternately(final View view, Animation animation1, Animation animation2) {
        // Each listener starts the other animation: animation1 ends and animation2 starts, then
        // animation2 ends and animation1 starts again, repeating while running is true.
        animation1.setAnimationListener(new LaunchCloudAnimationListener(this, view, animation2));
        animation2.setAnimationListener(new LaunchStarsAnimationListener(this, view, animation1));
        view.startAnimation(animation1);
    }

    @Override
    public void launch() {
        // Cleared first so the looping listeners stop restarting their animations.
        running = false;
        // Moves the rocket 1200 pixels up with no sideways shift; setFillAfter keeps it at the end
        // position.
        TranslateAnimation up = new TranslateAnimation(0, 0, 0, -1200);
        up.setFillAfter(true);
        up.setFillEnabled(true);
        up.setStartTime(0);
        up.setRepeatCount(0);
        up.setDuration(500);
        rocketView.startAnimation(up);
        // The 300 ms delay is shorter than the 500 ms flight, so MainActivity opens while the
        // rocket is still moving.
        new Handler(Looper.getMainLooper()).postDelayed(new LaunchStartMainRunnable(this), 300);
    }

    /**
     * 打开主页面
     */
    final void openMainActivity() {
        // Does nothing if the fragment has been detached by the time the delayed runnable runs.
        if (getActivity() != null) {
            getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
            ((AbsApplication) getActivity().getApplication()).postUserRefresh();
            // Finishing removes the splash from the back stack, so Back from the main screen does
            // not return here.
            getActivity().finish();
        }
    }
}
