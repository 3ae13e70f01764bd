package com.alsalio.normandie.biz.trade.callback;

import com.umbra.common.bridge.base.BaseBridge;
import com.umbra.common.bridge.listener.ResponseListener;

/**
 * Receives a month's trade summary: the number of orders, the whole amount and its online part
 * (amounts in fen). Holds its screen weakly (getUmbraListener).
 */
public abstract class TradeSummaryCallback extends BaseBridge {

    public TradeSummaryCallback(ResponseListener<?> listener) {
        super(listener);
    }

    public abstract void onSummaryLoaded(int totalCount, int totalAmount, int onlineAmount);

    public abstract void onFailed(String message);
}
