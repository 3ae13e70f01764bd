/*
 * Swaps the start and end addresses, then the start and end contacts, and writes each new value
 * back through the widget's setters. An analytics event is logged even when the widget is not
 * ready, but the swap runs only when it is ready. The route listener is called only when it is set
 * and both address getters return non-null.
 */
package com.alsalio.freight.widget;

import android.view.View;

import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

// 交换地址按钮的点击事件处理
class RevertAddressClickListener implements View.OnClickListener {

    final AddressInfoWidget widget;

    RevertAddressClickListener(AddressInfoWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
        //友盟统计
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Event", "ButtonClick");
        params.put("ButtonClick", "RevertAddress");
        MobclickAgent.onEvent(widget.getContext(), "PublishOrderPage", params);

        //未就绪时忽略本次点击事件
        if (!widget.ready)
            return;
        //交换地址
        AddressEntity temp = widget.endAddress;
        // This is a plain three-step swap: for example, start A with end null becomes start null
        // with end A.
        widget.endAddress = widget.startAddress;
        widget.startAddress = temp;
        widget.setStartAddress(widget.startAddress);
        widget.setEndAddress(widget.endAddress);
        //交换联系人
        ContactEntity contactEntity = widget.endContact;
        widget.endContact = widget.startContact;
        widget.startContact = contactEntity;
        widget.setStartContact(widget.startContact);
        widget.setEndContact(widget.endContact);
        //地址发生变化，回调监听器
        if (null != widget.listener && null != widget.getStartAddress() && null != widget.getEndAddress())
            widget.listener.onRouteChanged();
    }

}
