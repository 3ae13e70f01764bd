package com.alsalio.freight.activity.pay;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alsalio.odin.bridge.activity.dto.response.ReceivedCouponWithDedicatedResponseDTO;

import java.util.List;

/**
 * Puts a page of coupons into the list: a pull from the top (and the first load) replaces the
 * rows, a pull from the bottom appends them. When choosing, the coupon the order already has is
 * marked. The empty background shows while there are no rows.
 */
class CouponListUpdateTask implements Runnable {

    final CouponActivity activity;
    final List<ReceivedCouponWithDedicatedResponseDTO> data;

    CouponListUpdateTask(CouponActivity activity, List<ReceivedCouponWithDedicatedResponseDTO> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            activity.adapter.addItems(data);
        } else {
            activity.adapter.setItems(data);
        }
        if (activity.coupon != null && activity.selectedIndex < 0) {
            for (int i = 0; i < activity.adapter.getCount(); i++) {
                if (String.valueOf(activity.coupon.getCouponId()).equals(activity.adapter.getItem(i).getId())) {
                    activity.selectedIndex = i;
                }
            }
        }
        activity.adapter.notifyDataSetChanged();
        activity.bgLayout.setVisibility(activity.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
