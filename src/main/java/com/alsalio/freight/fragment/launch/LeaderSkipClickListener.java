/*
 * Handles the guide's skip button: opens the main screen through the fragment, which also finishes
 * the guide.
 */
package com.alsalio.freight.fragment.launch;

import android.view.View;

class LeaderSkipClickListener implements View.OnClickListener {
    final LeaderFragment fragment;

    LeaderSkipClickListener(LeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openMainActivity();
    }
}
