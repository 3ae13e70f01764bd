/*
 * Starts a custom order in "part" mode from the home screen after logging a MainPage analytics
 * event tagged OrderCustom/VacantMode. HomeCustomOrderWholeClickListener differs only in its tag
 * and mode string.
 */
package com.alsalio.freight.fragment;

import android.view.View;

import com.alsalio.freight.activity.delivery.CustomOrderActivity2;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class HomeCustomOrderPartClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeCustomOrderPartClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> map = new HashMap<>();
        map.put("Event", "OrderCustom");
        map.put("OrderCustom", "VacantMode");
        MobclickAgent.onEvent(this.fragment.getContext(), "MainPage", map);
        CustomOrderActivity2.startWithFrom(this.fragment.getActivity(), "part");
    }
}
