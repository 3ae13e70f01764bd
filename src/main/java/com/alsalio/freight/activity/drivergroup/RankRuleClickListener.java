package com.alsalio.freight.activity.drivergroup;

import android.app.AlertDialog;
import android.view.View;

import com.alsalio.freight.R;

/**
 * Shows how the ranking is made.
 */
class RankRuleClickListener implements View.OnClickListener {

    final DriverRankActivity activity;

    RankRuleClickListener(DriverRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.driver_rank_rule_title)
                .setMessage(R.string.driver_rank_rule)
                .setPositiveButton("知道了", null)
                .show();
    }
}
