// Stand-in for the UnionPay client SDK's UPPayAssistEx (com.unionpay), which cannot be had. In
// jar mode the SDK starts its pay screen for a result; so does this one, and the stand-in pay
// screen (com.unionpay.uppay.PayActivity) answers unpaid.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    /** The request code the pay screen's result comes back under. */
    public static final int REQUEST_CODE = 10;

    /** Starts the pay screen (payActivity) for the trade number tn; mode "00" is production. */
    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
                                    String orderInfo, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("paydata", orderInfo);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return PLUGIN_VALID;
    }
}
