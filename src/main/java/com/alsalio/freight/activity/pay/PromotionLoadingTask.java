package com.alsalio.freight.activity.pay;

/** Shows the progress dialog while the promotions load. */
class PromotionLoadingTask implements Runnable {

    final PayTopUpActivity activity;

    PromotionLoadingTask(PayTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.progressDialog4.setMessage("正在获取促销活动信息...");
            activity.progressDialog4.show();
        }
    }
}
