/*
 * Opens the intercity order state map screen from the order state fragment. It passes the host
 * activity and the fragment's order detail as read at click time.
 */
package com.alsalio.freight.fragment;

import android.view.View;

import com.alsalio.freight.activity.intercity.InterCityOrderStateMapActivity;
import com.alsalio.freight.fragment.launch.IntercityOrderStateFragment;

class IntercityOrderStateMapClickListener implements View.OnClickListener {
    final IntercityOrderStateFragment fragment;

    IntercityOrderStateMapClickListener(IntercityOrderStateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        InterCityOrderStateMapActivity.start(this.fragment.getHostActivity(), this.fragment.orderDetail);
    }
}
