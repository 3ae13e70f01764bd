/*
 * Refreshes the order detail screen from the activity's orderInfo: number, creation time, action
 * button, driver, route and evaluation. Only the user who owns the order is offered an action
 * button.
 */
package com.alsalio.freight.activity;

import android.view.View;

import com.alsalio.normandie.biz.BizManager;

class OrderDetailRefreshViewsTask implements Runnable {

    final OrderDetailActivity activity;

    OrderDetailRefreshViewsTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setOrderNumber(activity.orderInfo.getOrderNumber());
        activity.setCreatedTime(activity.orderInfo.getCreated());
        if (BizManager.getInstance().getUserModule().getUid().equals(activity.orderInfo.getUid())) {
            // State 0 offers republishing, and states 1 and 2 offer cancelling. For state 3 or
            // more, the button keeps its earlier label, listener and visibility.
            if (activity.orderInfo.getState() == 0) {
                activity.actionButton().setLabel("重新发布");
                activity.actionButton().setOnClickListener(activity.reeditListener);
                activity.actionButton().setVisibility(View.VISIBLE);
            } else if (activity.orderInfo.getState() >= 1 && activity.orderInfo.getState() < 3) {
                activity.actionButton().setLabel("撤销订单");
                activity.actionButton().setVisibility(View.VISIBLE);
                activity.actionButton().setOnClickListener(activity.cancelListener);
            }
            activity.refreshActions();
        } else {
            // Other users never see the action button, and refreshActions is not called for them.
            activity.actionButton().setVisibility(View.GONE);
        }
        activity.refreshDriver();
        activity.refreshRoute();
        activity.refreshEvaluate();
    }
}
