package com.alsalio.freight.activity.delivery;

import android.content.Intent;
import android.view.View;

import com.alsalio.android.user.activity.WebViewActivity;
import com.alsalio.freight.R;
import com.alsalio.normandie.biz.BizManager;

/**
 * Opens the price table of the current city in a web view.
 */
class QuickVoicePriceTableClickListener implements View.OnClickListener {

    final QuickVoiceActivity activity;

    QuickVoicePriceTableClickListener(QuickVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", "价格表");
        intent.putExtra("url", String.format(activity.getString(R.string.price_url), BizManager.getInstance().getLocationModule().getCityCode()));
        activity.startActivity(intent);
    }
}
