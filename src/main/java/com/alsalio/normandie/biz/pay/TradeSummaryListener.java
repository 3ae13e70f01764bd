package com.alsalio.normandie.biz.pay;

import com.alsalio.normandie.biz.trade.callback.TradeSummaryCallback;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.trade.dto.ExpensesCountDTO;
import com.alsalio.odin.bridge.trade.dto.IncomeCountDTO;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * Hands a month's count (IncomeCountDTO or ExpensesCountDTO) to the summary callback: orders,
 * online plus offline amount, online amount. No count yet is all zero.
 */
class TradeSummaryListener implements ResultListener<RpcResponse> {

    final TradeSummaryCallback callback;

    TradeSummaryListener(TradeSummaryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onHandlerResult(int requestCode, RpcResponse result) {
        Object body = result == null ? null : result.getBody();
        if (body instanceof IncomeCountDTO) {
            IncomeCountDTO count = (IncomeCountDTO) body;
            callback.onSummaryLoaded(count.getOrderTotal(), count.getOnlineAmountTotal() + count.getOfflineAmountTotal(), count.getOnlineAmountTotal());
        } else if (body instanceof ExpensesCountDTO) {
            ExpensesCountDTO count = (ExpensesCountDTO) body;
            callback.onSummaryLoaded(count.getOrderTotal(), count.getOnlineAmountTotal() + count.getOfflineAmountTotal(), count.getOnlineAmountTotal());
        } else {
            callback.onSummaryLoaded(0, 0, 0);
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        callback.onFailed(message);
    }
}
