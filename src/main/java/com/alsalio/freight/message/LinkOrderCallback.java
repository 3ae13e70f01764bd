/*
 * Load callback that PushNoticeTask passes when a linked order is missing locally; it holds the
 * task, and neither the loaded order nor an exception triggers further work.
 */
package com.alsalio.freight.message;

import com.alsalio.normandie.entity.order.OrderEntity;

class LinkOrderCallback extends com.alsalio.normandie.biz.order.callback.OrderLoadCallback {

    final PushNoticeTask task;

    LinkOrderCallback(PushNoticeTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onOrderLoaded(OrderEntity entity) {
    }

    @Override
    public void onException(Exception e) {
    }
}
