/*
 * Keeps a tip message and shows it through CustomOrderActivity2's showTips only when run, not when
 * constructed.
 */
package com.alsalio.freight.activity.delivery;

class ShowTipsRunnable implements Runnable {
    final CustomOrderActivity2 activity;
    final String tipMessage;

    ShowTipsRunnable(CustomOrderActivity2 activity, String tips){
        this.activity = activity;
        tipMessage = tips;
    }

    @Override
    public void run() {
        activity.showTips(tipMessage);
    }
}
