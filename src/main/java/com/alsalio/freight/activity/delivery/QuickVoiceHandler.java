package com.alsalio.freight.activity.delivery;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the voice screen's posted tasks (record icon steps, messages) on the main thread.
 */
class QuickVoiceHandler extends Handler {

    final QuickVoiceActivity activity;

    QuickVoiceHandler(QuickVoiceActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
