/*
 * Runs on the UI thread to put a loaded evaluation into the activity's evaluation view and set its
 * status label.
 */
package com.alsalio.freight.activity;

import com.alsalio.service.user.api.entities.EvaluateInfo;

class OrderEvaluateUpdateTask implements Runnable {

    final OrderEvaluateCallback owner;
    final EvaluateInfo info;

    OrderEvaluateUpdateTask(OrderEvaluateCallback owner, EvaluateInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        owner.activity.evaluateView.setEvaluateInfo(info);
        // Status "0" shows not yet evaluated; any other status shows evaluated.
        if (info.getStatus().equals("0")) {
            owner.activity.evaluateView.setStatusText("未评价");
        } else {
            owner.activity.evaluateView.setStatusText("已评价");
        }
    }
}
