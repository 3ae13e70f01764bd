// Stand-in for the UnionPay SDK's ViposManager: drives the card reader. No reader is ever
// connected, so opening and paying are answered, on the main thread, with ERROR_NO_DEVICE: a
// payment through it never succeeds.
package com.unionpay.mobile.android.pro.vipos;

import android.os.Handler;
import android.os.Looper;

import com.unionpay.mobile.android.pro.vipos.colorful.ColorfulDevice;
import com.unionpay.mobile.android.pro.vipos.listener.DeviceListener;

public final class ViposManager {
    public static final int ERROR_NO_DEVICE = -1;

    private static final ViposManager INSTANCE = new ViposManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ColorfulDevice device;
    private DeviceListener listener;

    private ViposManager() {
    }

    public static ViposManager getInstance() {
        return INSTANCE;
    }

    public void setDevice(ColorfulDevice device) {
        this.device = device;
    }

    public void open(DeviceListener listener) {
        this.listener = listener;
        reportNoDevice();
    }

    public void pay(String cardData, String submitTime, String tradeInfo) {
        reportNoDevice();
    }

    public void close() {
    }

    public void release() {
        device = null;
        listener = null;
    }

    /** The reader's serial number; "" with no reader. */
    public String getCsn() {
        return "";
    }

    private void reportNoDevice() {
        final DeviceListener target = listener;
        if (target == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                target.onDeviceError(ERROR_NO_DEVICE);
            }
        });
    }
}
