/*
 * Logs an analytics event for the price-explanation button, then opens WebViewActivity on the
 * price table page.
 */
package com.alsalio.freight.activity.delivery;

import android.content.Intent;
import android.view.View;

import com.alsalio.android.user.activity.WebViewActivity;
import com.alsalio.freight.R;
import com.alsalio.normandie.biz.BizManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class PriceTableClickListener implements View.OnClickListener {
    final CustomOrderActivity2 activity;

    PriceTableClickListener(CustomOrderActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HashMap<String,String> map = new HashMap<>();
        map.put("Event","ButtonClick");
        map.put("ButtonClick","PriceExplain");
        MobclickAgent.onEvent(this.activity,"PublishOrderPage", map);
        Intent intent = new Intent(this.activity, WebViewActivity.class);
        intent.putExtra("title", "价格表");
        // The price_url string resource is a format pattern; String.format fills in the current
        // city code from the location module, so the page shown depends on the city.
        intent.putExtra("url", String.format(this.activity.getString(R.string.price_url), BizManager.getInstance().getLocationModule().getCityCode()));
        this.activity.startActivity(intent);
    }
}
