package com.alsalio.freight.activity.delivery;

/**
 * Shows the order form's progress dialog while the price is asked.
 */
class ShowProgressRunnable implements Runnable {

    final CustomOrderActivity2 activity;

    ShowProgressRunnable(CustomOrderActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && activity.progressDialog != null && !activity.progressDialog.isShowing()) {
            activity.progressDialog.setMessage("正在计算价格...");
            activity.progressDialog.show();
        }
    }
}
