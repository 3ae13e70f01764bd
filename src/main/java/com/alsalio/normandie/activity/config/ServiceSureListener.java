package com.alsalio.normandie.activity.config;

import android.view.View;

import com.alsalio.normandie.network.config.NetworkSwitcher;

class ServiceSureListener implements View.OnClickListener {

    final TestConvertActivity activity;

    ServiceSureListener(TestConvertActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Throws NumberFormatException on empty or non-numeric input.
        int type = Integer.parseInt(activity.serviceInput.getText().toString());
        NetworkSwitcher.getInstance().switchServer(type);
        activity.showTips("切换成功");
    }
}
