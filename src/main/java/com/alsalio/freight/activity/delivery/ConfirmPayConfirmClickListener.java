package com.alsalio.freight.activity.delivery;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 确认下单: logs the click and submits the order.
 */
class ConfirmPayConfirmClickListener implements View.OnClickListener {

    final ConfirmPayActivity activity;

    ConfirmPayConfirmClickListener(ConfirmPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Event", "ButtonClick");
        map.put("ButtonClick", "ConfirmOrder");
        MobclickAgent.onEvent(activity, "ConfirmPayPage", map);
        activity.submitOrder();
    }
}
