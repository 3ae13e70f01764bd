/*
 * Dispatches messages to the line detail screen by their what value. 1 requests the line detail,
 * and 2 and 3 request a coupon.
 */
package com.alsalio.freight.activity.drivergroup;

import android.os.Handler;
import android.os.Message;

class TrunkDetailHandler extends Handler {

    final TrunkDetailActivity activity;

    TrunkDetailHandler(TrunkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                activity.requestSpecialLineDetail();
            }
            break;

            case 2: {
                // Cases 2 and 3 need detail loaded with the matching coupon, and pass their own
                // what value as requestCoupon's second argument.
                activity.requestCoupon(activity.detail.getSpecialLineCoupon().getId(), 2);
            }
            break;

            case 3: {
                activity.requestCoupon(activity.detail.getShopCoupon().getId(), 3);
            }
            break;
        }
    }
}
