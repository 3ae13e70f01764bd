package com.alsalio.normandie.biz.task;

import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.odin.bridge.trade.TradeService;

/**
 * 加价记录: methodName is invoked on TradeService with args as its arguments.
 */
public class PriceHistoryTask extends ServiceCallTask {

    public PriceHistoryTask(String methodName, Object[] args) {
        super(methodName, TradeService.class, args);
    }
}
