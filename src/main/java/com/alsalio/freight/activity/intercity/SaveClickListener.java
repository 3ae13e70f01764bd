package com.alsalio.freight.activity.intercity;

import android.view.View;

import com.alsalio.normandie.biz.BizManager;

class SaveClickListener implements View.OnClickListener {

    final NewCouponActivity activity;

    SaveClickListener(NewCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Kept on the screen: the answer (4098) reads the total from it.
        this.activity.request = this.activity.buildRequest();
        this.activity.saveButton.setEnabled(false);
        BizManager.getInstance().getCouponModule().createCoupon(this.activity, this.activity.request, 4098);
    }
}
