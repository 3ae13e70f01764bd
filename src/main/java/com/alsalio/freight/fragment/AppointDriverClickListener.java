/*
 * Handles the appoint-driver option on the order form: logs an analytics event, then opens driver
 * selection for a logged-in user, or shows a tip and starts login otherwise.
 */
package com.alsalio.freight.fragment;

import android.view.View;

import com.alsalio.android.user.activity.user.LoginActivity;
import com.alsalio.normandie.biz.BizManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class AppointDriverClickListener implements View.OnClickListener {

    final CustomOrderBaseFragment fragment;

    AppointDriverClickListener(CustomOrderBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("Event", "OrderOption");
        maps.put("OrderOption", "AppointDriver");
        // The event is logged before the login check, so guests are counted too.
        MobclickAgent.onEvent(fragment.getContext(), "PublishOrderPage", maps);
        if (BizManager.getInstance().getUserModule().isLoggedIn()) {// 登录
            fragment.orderListener.openDriverSelect();
        } else {// 未登录
            fragment.showTips("您尚未登录");
            LoginActivity.startLogin(fragment.getActivity());
        }
    }
}
