package com.alsalio.freight.activity.delivery;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the confirm screen's record icon steps on the main thread.
 */
class ConfirmPayHandler extends Handler {

    final ConfirmPayActivity activity;

    ConfirmPayHandler(ConfirmPayActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
