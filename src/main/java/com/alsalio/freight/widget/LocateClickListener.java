/*
 * Fills the start address from the current location. It logs an analytics event, then, if the
 * widget is ready, reads the location module's current location. From that it builds an
 * AddressEntity and shows its POI name in the start address text. A missing location shows a tip
 * and leaves the start address unchanged. No contact is set and the route listener is not called.
 */
package com.alsalio.freight.widget;

import android.view.View;

import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.utils.TipUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

// 点击定位按钮事件
class LocateClickListener implements View.OnClickListener {

    final AddressInfoWidget widget;

    LocateClickListener(AddressInfoWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
        //友盟统计
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Event", "ButtonClick");
        params.put("ButtonClick", "Location");
        // The event is sent before the readiness check, so clicks made while the widget is not
        // ready are still counted.
        MobclickAgent.onEvent(widget.getContext(), "PublishOrderPage", params);

        //未就绪时忽略本次点击事件
        if (!widget.ready)
            return;

        KDLocationEntity location = BizManager.getInstance().getLocationModule().getLocation(null);

        //如果没有定位信息，显示提示
        if (null == location) {
            TipUtils.showTips("无法获取定位信息，请打开定位开关并重试");
            return;
        }

        //构造地址对象
        AddressEntity address = new AddressEntity();
        address.setAddress(location.address);
        address.setName(location.poiName);
        address.setId(0);
        address.setLocation(location);
        address.setCity(location.cityName);

        //显示地址
        widget.startAddressTv.setText(address.getName());
        widget.startAddress = address;
    }

}
