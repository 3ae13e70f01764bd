/*
 * Handles the next-step button of the order page: it logs an analytics event, stops when no city
 * is set, and otherwise asks for the final price using the fragment's delivery time, sending a
 * user who is not logged in to LoginActivity after a tip instead.
 */
package com.alsalio.freight.activity.delivery;

import android.view.View;

import com.alsalio.android.user.activity.user.LoginActivity;
import com.alsalio.normandie.biz.BizManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class NextStepClickListener implements View.OnClickListener {
    final CustomOrderActivity2 activity;

    NextStepClickListener(CustomOrderActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HashMap<String,String> map = new HashMap<>();
        map.put("Event","OrderOption");
        map.put("OrderOption","NextStep");
        MobclickAgent.onEvent(this.activity,"PublishOrderPage", map);
        // Without a city nothing is submitted.
        if (this.activity.isCityMissing()) {
            return;
        }
        // The order gets delivery time type 404 when it is built (buildOrder).
        if (BizManager.getInstance().getUserModule().isLoggedIn()) {
            this.activity.requestFinalPrice(this.activity.orderFragment.getDeliveryTime());
        } else {
            this.activity.showTips("您尚未登录");
            LoginActivity.start(this.activity);
        }
    }
}
