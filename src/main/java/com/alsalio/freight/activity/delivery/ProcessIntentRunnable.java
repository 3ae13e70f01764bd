/*
 * Applies an address result carried by an intent to CustomOrderActivity2, then calls
 * refreshIfReady, so the refresh check sees the new address.
 */
package com.alsalio.freight.activity.delivery;

import android.content.Intent;

class ProcessIntentRunnable implements Runnable {
    final CustomOrderActivity2 activity;
    final Intent intent;

    ProcessIntentRunnable(CustomOrderActivity2 activity, Intent intent){
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.applyAddressResult(intent);
        activity.refreshIfReady();
    }
}
