/*
 * Handles taps on the common-address entry: it logs an analytics event for the select-address
 * page, then opens AddressContactListActivity with startActivityForResult, so its reply returns to
 * SelectAddressActivity's result handling tagged with request code 258.
 */
package com.alsalio.freight.activity.delivery;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class CommonAddressClickListener implements View.OnClickListener {
    final SelectAddressActivity activity;

    CommonAddressClickListener(SelectAddressActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Event", "CommonAddress");
        MobclickAgent.onEvent(CommonAddressClickListener.this.activity, "SelectAddressPage", map);
        Intent intent = new Intent(CommonAddressClickListener.this.activity, AddressContactListActivity.class);
        CommonAddressClickListener.this.activity.startActivityForResult(intent, 258);
    }
}
