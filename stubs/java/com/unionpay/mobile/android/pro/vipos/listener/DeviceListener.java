// Stand-in for the UnionPay SDK's DeviceListener: hears a card reader device.
package com.unionpay.mobile.android.pro.vipos.listener;

public interface DeviceListener {
    void onDevicePlugIn();

    void onDevicePlugOut();

    void onDeviceError(int action);

    void onDeviceStatus(int action);

    void onMessage(String message);
}
