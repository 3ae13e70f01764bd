package com.alsalio.normandie.biz.trade.callback;

import com.alsalio.android.user.entity.TradeEntity;
import com.umbra.common.bridge.base.BaseBridge;
import com.umbra.common.bridge.listener.ResponseListener;

import java.util.List;

/**
 * Receives one page of a month's trade records (income or expenses), with the month it was
 * asked for, so that the screen can drop answers for a month it has left. Holds its screen
 * weakly (getUmbraListener).
 */
public abstract class TradeRecordCallback extends BaseBridge {

    public TradeRecordCallback(ResponseListener<?> listener) {
        super(listener);
    }

    public abstract void onRecordsLoaded(int date, List<TradeEntity> entities);

    public abstract void onRecordsFailed(int date, String message);
}
