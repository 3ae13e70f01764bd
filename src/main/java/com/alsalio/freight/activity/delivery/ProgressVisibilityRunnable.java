/*
 * Syncs the special-line view with hasDriverGroup: shown when a group exists, hidden otherwise. If
 * the fragment has no such view yet, one retry is posted, after 2000 ms to show or 1500 ms to
 * hide.
 */
package com.alsalio.freight.activity.delivery;

import android.view.View;

class ProgressVisibilityRunnable implements Runnable {
    final CustomOrderActivity2 activity;

    ProgressVisibilityRunnable(CustomOrderActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.hasDriverGroup) {
            if (this.activity.longHaulFlag) {
                this.activity.openDriverSelect();
            }
            if (this.activity.orderFragment.getSpecialLineView() == null) {
                this.activity.handler.postDelayed(new ShowViewRunnable(this),2000L);
            } else {
                this.activity.orderFragment.getSpecialLineView().setVisibility(View.VISIBLE);
            }
        } else if (this.activity.orderFragment.getSpecialLineView() == null) {
            this.activity.handler.postDelayed(new HideViewRunnable(this),1500L);
        } else {
            this.activity.orderFragment.getSpecialLineView().setVisibility(View.GONE);
        }
        // Cleared on every run, so openDriverSelect happens at most once each time longHaulFlag is
        // set.
        this.activity.longHaulFlag = false;
    }
}
