package com.alsalio.freight.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alsalio.normandie.ui.dialog.ConfirmDialog;
import com.alsalio.normandie.utils.OrderUtils;

/**
 * The matching page's loop, on the main thread. 1: the countdown, one tick a second; at 0 the
 * no-driver dialog. 2: polls the order's state every five seconds. 3: the order was taken.
 * 4: the order was cancelled (obj: the confirm dialog or null, arg1: 1 to close the match dialog).
 * 5: the cancel failed (obj: the server's message or null).
 */
class MatchingHandler extends Handler {

    static final int POLL_INTERVAL = 5000;

    final MatchingActivity activity;

    MatchingHandler(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 1:
                if (activity.isSuccess) {
                    return;
                }
                if (activity.countdownSeconds > 0) {
                    activity.countdownSeconds--;
                    activity.updateCountdown();
                    sendEmptyMessageDelayed(1, 1000);
                } else if (!activity.isPriceAdding) {
                    // Time is up: an order for today is promised as soon as possible, a later one
                    // by a fixed hour.
                    if (OrderUtils.isDeliveryToday(activity.order)) {
                        activity.showRushNoDriverDialog();
                    } else {
                        activity.showNoDriverDialog();
                    }
                }
                break;
            case 2:
                if (activity.isSuccess) {
                    return;
                }
                long now = System.currentTimeMillis();
                if (now - activity.lastRequestTime >= POLL_INTERVAL) {
                    activity.lastRequestTime = now;
                    activity.pollOrderStatus();
                }
                sendEmptyMessageDelayed(2, POLL_INTERVAL);
                break;
            case 3:
                if (!activity.isSuccess) {
                    activity.isSuccess = true;
                    activity.refreshPage();
                }
                break;
            case 4:
                activity.dismissProgressDialog();
                if (msg.obj instanceof ConfirmDialog) {
                    ((ConfirmDialog) msg.obj).dismissDialog();
                }
                if (msg.arg1 == 1) {
                    activity.isWaitDismissed = true;
                    activity.matchDialog.dismissDialog();
                }
                removeMessages(1);
                removeMessages(2);
                activity.setResult(Activity.RESULT_OK);
                activity.showTips("已成功取消订单");
                activity.finish();
                break;
            case 5:
                activity.dismissProgressDialog();
                activity.showTips(msg.obj instanceof String ? (String) msg.obj : "订单取消失败，请稍后再试");
                break;
        }
    }
}
