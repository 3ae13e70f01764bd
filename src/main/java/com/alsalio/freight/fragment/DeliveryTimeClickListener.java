/*
 * Opens the delivery time picker when its view is tapped, after logging a delivery-time option
 * event for the order page.
 */
package com.alsalio.freight.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class DeliveryTimeClickListener implements View.OnClickListener {

    final CustomOrderBaseFragment fragment;

    DeliveryTimeClickListener(CustomOrderBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {             //选择送货时间
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("Event", "OrderOption");
        maps.put("OrderOption", "DeliveryTime");
        // Same event name and keys as the other order options; only the OrderOption value differs.
        MobclickAgent.onEvent(fragment.getContext(), "PublishOrderPage", maps);
        fragment.showDeliveryTimePicker();
    }
}
