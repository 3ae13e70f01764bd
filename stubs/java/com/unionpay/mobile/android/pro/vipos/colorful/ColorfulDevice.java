// Stand-in for the UnionPay SDK's ColorfulDevice: the plug-in card reader. It is a device and none
// is ever connected.
package com.unionpay.mobile.android.pro.vipos.colorful;

import android.content.Context;

import com.unionpay.mobile.android.pro.vipos.listener.DeviceListener;

public class ColorfulDevice {
    private final DeviceListener listener;

    public ColorfulDevice(Context context, DeviceListener listener) {
        this.listener = listener;
    }

    public DeviceListener getListener() {
        return listener;
    }

    public boolean isConnected() {
        return false;
    }
}
