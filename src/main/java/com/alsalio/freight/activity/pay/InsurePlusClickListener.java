package com.alsalio.freight.activity.pay;

import android.view.View;

/** 加: the next higher coverage; the plus button stops at the last. */
class InsurePlusClickListener implements View.OnClickListener {

    final InsuranceActivity activity;

    InsurePlusClickListener(InsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedIndex >= activity.premiums.length - 1) {
            return;
        }
        activity.selectedIndex++;
        activity.purchaseText.setText(activity.premiums[activity.selectedIndex]);
        activity.moneyText.setText(activity.coverages[activity.selectedIndex]);
        activity.plusButton.setEnabled(activity.selectedIndex < activity.premiums.length - 1);
        activity.minusButton.setEnabled(true);
    }
}
