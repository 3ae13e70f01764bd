package com.alsalio.freight.fragment;

import android.view.View;

import com.alsalio.freight.activity.intercity.OrderStateMapActivity;

class IntercityOrderStateMapClickListener implements View.OnClickListener {
    final IntercityOrderStateFragment fragment;

    IntercityOrderStateMapClickListener(IntercityOrderStateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        OrderStateMapActivity.start(this.fragment.getHostActivity(), this.fragment.orderInfo);
    }
}
