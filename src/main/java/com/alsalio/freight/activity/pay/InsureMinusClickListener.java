package com.alsalio.freight.activity.pay;

import android.view.View;

/** 减: the next lower coverage; the minus button stops at the first. */
class InsureMinusClickListener implements View.OnClickListener {

    final InsuranceActivity activity;

    InsureMinusClickListener(InsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedIndex <= 0) {
            return;
        }
        activity.selectedIndex--;
        activity.purchaseText.setText(activity.premiums[activity.selectedIndex]);
        activity.moneyText.setText(activity.coverages[activity.selectedIndex]);
        activity.minusButton.setEnabled(activity.selectedIndex > 0);
        activity.plusButton.setEnabled(true);
    }
}
