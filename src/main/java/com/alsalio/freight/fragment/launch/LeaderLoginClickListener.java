/*
 * Handles the guide's login button: opens the main screen with the login screen on top of it, asks
 * the application for a user refresh, and finishes the guide.
 */
package com.alsalio.freight.fragment.launch;

import android.content.Intent;
import android.view.View;

import com.alsalio.android.user.activity.user.LoginActivity;
import com.alsalio.freight.activity.MainActivity;
import com.alsalio.normandie.AbsApplication;

class LeaderLoginClickListener implements View.OnClickListener {
    final LeaderFragment fragment;

    LeaderLoginClickListener(LeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Does nothing if the fragment is no longer attached when the click arrives.
        if (fragment.getActivity() != null) {
            Intent homeIntent = new Intent(fragment.getActivity(), MainActivity.class);
            Intent loginIntent = new Intent(fragment.getActivity(), LoginActivity.class);
            // startActivities stacks the intents in array order, so the login screen shows first
            // and Back from it leads to MainActivity.
            android.support.v4.app.ActivityCompat.startActivities(fragment.getActivity(), new Intent[]{homeIntent, loginIntent});

            ((AbsApplication) fragment.getActivity().getApplication()).postUserRefresh();
            // The guide is finished afterwards, which leaves only the main and login screens on
            // the stack.
            fragment.getActivity().finish();
        }
    }
}
