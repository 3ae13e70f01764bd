package com.alsalio.normandie.biz.pay;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

/**
 * 银联支付: pays the UnionPay trade number (tn) the server opened. The UnionPay pay screen is
 * started for a result on the activity; the answer comes back to the activity's
 * onActivityResult as the extra "pay_result" ("success", "fail" or "cancel").
 */
public class UnionPayHelper {

    /** "00": the production environment of UnionPay. */
    static final String MODE = "00";

    /** Starts the payment of tn from activity; resultScreen is the screen class that hears the result. */
    public void startPay(Activity activity, Class<? extends Activity> resultScreen, String tn) {
        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, MODE);
    }
}
