package com.alsalio.freight.activity;

import com.umbra.bridge.listener.IEventListener;
import com.umbra.bridge.pool.AsynEventException;

/**
 * The answer to paying an order from the search: the list is loaded again, or the failure shown.
 */
class QueryOrdersPayCallback implements IEventListener {

    final QueryOrdersActivity activity;

    QueryOrdersPayCallback(QueryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        activity.loadFirstPage();
    }

    @Override
    public void onError(int requestId, String message, AsynEventException exception) {
        activity.showTips(message);
    }
}
