/*
 * Starts a custom order in "whole" mode from the home screen after logging a MainPage analytics
 * event tagged OrderCustom/FullMode. HomeCustomOrderPartClickListener differs only in its tag and
 * mode string.
 */
package com.alsalio.freight.fragment;

import android.view.View;

import com.alsalio.freight.activity.delivery.CustomOrderActivity2;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class HomeCustomOrderWholeClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeCustomOrderWholeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> map = new HashMap<>();
        map.put("Event", "OrderCustom");
        map.put("OrderCustom", "FullMode");
        MobclickAgent.onEvent(this.fragment.getContext(), "MainPage", map);
        CustomOrderActivity2.startWithFrom(this.fragment.getActivity(), "whole");
    }
}
