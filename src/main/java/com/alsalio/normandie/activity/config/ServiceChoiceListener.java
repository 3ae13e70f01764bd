/*
 * Switches the server environment when a radio button is checked, reading the target type from
 * that button's tag, hides serviceSureLayout and shows a success tip.
 */
package com.alsalio.normandie.activity.config;

import android.view.View;
import android.widget.RadioGroup;

import com.alsalio.normandie.network.config.NetworkSwitcher;

/**
 * 选择服务器环境
 */
class ServiceChoiceListener implements RadioGroup.OnCheckedChangeListener{

    final TestConvertActivity activity;

    ServiceChoiceListener(TestConvertActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

        // Each radio button's tag must hold an integer string, or parseInt throws.
        int type = Integer.parseInt(radioGroup.findViewById(i).getTag().toString());
        activity.serviceSureLayout.setVisibility(View.GONE);
        NetworkSwitcher.getInstance().switchServer(type);
        activity.showTips("切换成功");
    }

}
