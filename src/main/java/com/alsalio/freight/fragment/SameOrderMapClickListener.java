/*
 * When the view is tapped, opens OrderMapActivity for the fragment's order detail through its
 * static start helper.
 */
package com.alsalio.freight.fragment;

import android.view.View;

import com.alsalio.freight.activity.order.OrderMapActivity;

class SameOrderMapClickListener implements View.OnClickListener {

    final SameOrderStateFragment fragment;

    SameOrderMapClickListener(SameOrderStateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        OrderMapActivity.start(fragment.getBaseActivity(), fragment.orderDetail);
    }
}
