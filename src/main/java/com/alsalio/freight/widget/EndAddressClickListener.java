/*
 * Opens address selection for the end address once the widget is ready. The request carries
 * addressType 0 and position 1, plus any end address and contact already chosen. The result
 * returns to the hosting activity under request code 769, with a fade transition.
 */
package com.alsalio.freight.widget;

import android.content.Intent;
import android.view.View;

import com.alsalio.freight.R;
import com.alsalio.freight.activity.delivery.SelectAddressActivity;
import com.alsalio.android.user.base.BaseActivity;

class EndAddressClickListener implements View.OnClickListener {

    final AddressInfoWidget widget;

    EndAddressClickListener(AddressInfoWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
        //未就绪时忽略本次点击事件
        if (!widget.ready)
            return;
        // The widget's context is cast to BaseActivity below, so a widget hosted in any other
        // context throws ClassCastException here.
        Intent intent = new Intent(widget.getContext(), SelectAddressActivity.class);
        intent.putExtra("addressType", 0);
        intent.putExtra("position", 1);

        //如果已经选择过地址，则传入已经选中的地址和联系人去选择页面
        if (null != widget.endAddress)
            intent.putExtra("address", widget.endAddress);
        if (null != widget.endContact)
            intent.putExtra("contact", widget.endContact);

        ((BaseActivity) widget.getContext()).startActivityForResult(intent, 769);
        ((BaseActivity) widget.getContext()).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

}
