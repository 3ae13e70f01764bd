package com.alsalio.freight.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alsalio.android.user.entity.CouponEntity;
import com.alsalio.odin.bridge.activity.dto.response.ReceivedCouponWithDedicatedResponseDTO;

/**
 * When the list was opened to choose a coupon for an order (type 1), the tapped coupon is
 * marked and returned as the "selected" extra.
 */
class CouponItemClickListener implements AdapterView.OnItemClickListener {

    final CouponActivity activity;

    CouponItemClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The pull list puts its header at position 0.
        int index = position - 1;
        if (activity.type != 1 || index < 0 || index >= activity.adapter.getCount()) {
            return;
        }
        activity.selectedIndex = index;
        activity.adapter.notifyDataSetChanged();
        ReceivedCouponWithDedicatedResponseDTO item = activity.adapter.getItem(index);
        CouponEntity selected = new CouponEntity();
        try {
            selected.setCouponId(Long.parseLong(item.getId()));
        } catch (NumberFormatException e) {
            activity.showTips("优惠券数据异常");
            return;
        }
        selected.setActivityName(item.getName());
        selected.setPrice((long) item.getPrice());
        selected.setStartTime(item.getStartTime());
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("selected", selected));
        activity.finish();
    }
}
