package com.alsalio.freight.activity.intercity;

import android.view.View;

import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.dialog.ConfirmDialog;

class DeleteConfirmListener implements View.OnClickListener {

    final NewCouponActivity activity;
    final ConfirmDialog dialog;

    DeleteConfirmListener(NewCouponActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismissDialog();
        // The answer (4099) closes the screen when the coupon was removed.
        BizManager.getInstance().getCouponModule().removeCoupon(this.activity, this.activity.coupon.getId(), 4099);
    }
}
