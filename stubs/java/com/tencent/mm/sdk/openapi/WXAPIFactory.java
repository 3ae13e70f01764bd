// Stand-in for the WeChat SDK's WXAPIFactory, which cannot be had. No WeChat client is ever
// there: the API it makes finds WeChat not installed and sends no request, so a payment stays
// unpaid. Only a test's own setInstalled call makes requests go out (and answers nothing).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    private static boolean installed;

    /** For tests only: whether the made APIs find a WeChat client. */
    public static synchronized void setInstalled(boolean value) {
        installed = value;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled() {
                synchronized (WXAPIFactory.class) {
                    return installed;
                }
            }

            @Override
            public boolean sendReq(PayReq req) {
                return isWXAppInstalled();
            }
        };
    }
}
