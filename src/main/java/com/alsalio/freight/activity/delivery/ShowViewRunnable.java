/*
 * Delayed retry queued by ProgressVisibilityRunnable when the special-line view did not yet exist;
 * makes it visible, and any exception, such as a still-missing view, is only printed.
 */
package com.alsalio.freight.activity.delivery;

import android.view.View;

class ShowViewRunnable implements Runnable {
    final ProgressVisibilityRunnable parentRunnable;

    ShowViewRunnable(ProgressVisibilityRunnable parentRunnable){
        this.parentRunnable = parentRunnable;
    }

    @Override
    public void run() {
        try {
            this.parentRunnable.activity.orderFragment.getSpecialLineView().setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
