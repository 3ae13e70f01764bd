/*
 * Opens address selection for the start address once the widget is ready, logging an analytics
 * event first. The request carries addressType 0 and position 0, plus the start address and
 * contact already chosen. The result returns to the hosting activity under request code 769, with
 * a fade transition. The end-address listener uses the same addressType with position 1.
 */
package com.alsalio.freight.widget;

import android.content.Intent;
import android.view.View;

import com.alsalio.freight.R;
import com.alsalio.freight.activity.delivery.SelectAddressActivity;
import com.alsalio.android.user.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 装货地址项点击(进入地址选择页面)
 */
class StartAddressClickListener implements View.OnClickListener {

    final AddressInfoWidget widget;

    StartAddressClickListener(AddressInfoWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
        //未就绪时忽略本次点击事件
        if (!widget.ready)
            return;

        //友盟统计
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Event", "OrderOption");
        params.put("OrderOption", "StartAddress");
        MobclickAgent.onEvent(widget.getContext(), "PublishOrderPage", params);

        // This context is also cast to BaseActivity further down, so the widget must be hosted in
        // such an activity or a ClassCastException is thrown.
        Intent intent = new Intent(widget.getContext(), SelectAddressActivity.class);
        intent.putExtra("addressType", 0);
        intent.putExtra("position", 0);

        //如果已经选择过地址，则传入已经选中的地址和联系人去选择页面
        if (null != widget.startAddress)
            intent.putExtra("address", widget.startAddress);
        if (null != widget.startContact)
            intent.putExtra("contact", widget.startContact);

        ((BaseActivity) widget.getContext()).startActivityForResult(intent, 769);
        ((BaseActivity) widget.getContext()).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

}
