package com.alsalio.freight.activity.intercity;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final NewCouponActivity activity;

    DeleteClickListener(NewCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Asks before the coupon is deleted.
        this.activity.confirmDelete();
    }
}
