/*
 * Handles the home screen's cargo allocation entry. Every tap is logged as a MainPage analytics
 * event tagged Other/AllocationCargo. A logged-in user then gets the carrier chooser; anyone else
 * sees a not-logged-in message and is sent to the login screen.
 */
package com.alsalio.freight.fragment;

import android.content.Intent;
import android.view.View;

import com.alsalio.android.user.activity.user.LoginActivity;
import com.alsalio.freight.activity.carrier.ChooseCarrierActivity;
import com.alsalio.normandie.biz.BizManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class HomeAllocationCargoClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeAllocationCargoClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> map = new HashMap<>();
        map.put("Event", "Other");
        map.put("Other", "AllocationCargo");
        MobclickAgent.onEvent(this.fragment.getContext(), "MainPage", map);
        // The event is recorded before the login check, so taps by logged-out users are counted
        // too; the return keeps logged-in users from reaching the login prompt.
        if (BizManager.getInstance().getUserModule().isLoggedIn()) {
            this.fragment.startActivity(new Intent(this.fragment.getActivity(), ChooseCarrierActivity.class));
            return;
        }
        this.fragment.showMessage("您尚未登录!");
        LoginActivity.start(this.fragment.getActivity());
    }
}
