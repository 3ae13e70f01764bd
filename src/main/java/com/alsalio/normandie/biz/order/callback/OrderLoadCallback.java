package com.alsalio.normandie.biz.order.callback;

import com.alsalio.normandie.entity.order.OrderEntity;

/**
 * Hears the answer of an order load: the order, or the failure.
 */
public abstract class OrderLoadCallback {

    public abstract void onOrderLoaded(OrderEntity entity);

    public abstract void onException(Exception e);
}
