package com.alsalio.freight.activity;

import android.content.Intent;
import android.view.View;

import com.alsalio.normandie.activity.config.TestConvertActivity;

/**
 * 测试入口: opens the server and location switch screen.
 */
class TestViewClickListener implements View.OnClickListener {

    final MainActivity activity;

    TestViewClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, TestConvertActivity.class));
    }
}
