/*
 * Delayed retry queued by ProgressVisibilityRunnable when the special-line view did not yet exist;
 * hides it, and any exception, such as a still-missing view, is only printed.
 */
package com.alsalio.freight.activity.delivery;

import android.view.View;

class HideViewRunnable implements Runnable {
    final ProgressVisibilityRunnable parentRunnable;

    HideViewRunnable(ProgressVisibilityRunnable parentRunnable){
        this.parentRunnable = parentRunnable;
    }

    @Override
    public void run() {
        try {
            this.parentRunnable.activity.orderFragment.getSpecialLineView().setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
