package com.alsalio.freight.activity.pay;

import android.content.Intent;
import android.view.View;

/** Back: closes the screen with result 8198 and the pay result so far, as the back key does. */
class BackClickListener implements View.OnClickListener {

    final PayTopUpActivity activity;

    BackClickListener(PayTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(8198, new Intent().putExtra("pay_result", activity.payResult));
        activity.finish();
    }
}
