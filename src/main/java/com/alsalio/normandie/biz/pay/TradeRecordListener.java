package com.alsalio.normandie.biz.pay;

import com.alsalio.android.user.entity.TradeEntity;
import com.alsalio.normandie.biz.trade.callback.TradeRecordCallback;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.trade.dto.ExpensesIndexDTO;
import com.alsalio.odin.bridge.trade.dto.IncomeAndExpensesIndexDTO;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Turns a page of income (IncomeAndExpensesIndexDTO) or expense (ExpensesIndexDTO) rows into
 * TradeEntity rows for the callback, tagged with the month that was asked for.
 */
class TradeRecordListener implements ResultListener<RpcResponse> {

    final TradeRecordCallback callback;
    final int month;

    TradeRecordListener(TradeRecordCallback callback, int month) {
        this.callback = callback;
        this.month = month;
    }

    @Override
    public void onHandlerResult(int requestCode, RpcResponse result) {
        Object body = result == null ? null : result.getBody();
        List<TradeEntity> entities = new ArrayList<TradeEntity>();
        if (body instanceof List) {
            for (Object row : (List<?>) body) {
                if (row instanceof IncomeAndExpensesIndexDTO) {
                    IncomeAndExpensesIndexDTO dto = (IncomeAndExpensesIndexDTO) row;
                    entities.add(toEntity(dto.getTitle(), dto.getCreated(), dto.getCurrentAmount(), dto.getCurrentAmountType()));
                } else if (row instanceof ExpensesIndexDTO) {
                    ExpensesIndexDTO dto = (ExpensesIndexDTO) row;
                    entities.add(toEntity(dto.getTitle(), dto.getCreated(), dto.getCurrentAmount(), dto.getCurrentAmountType()));
                }
            }
        }
        callback.onRecordsLoaded(month, entities);
    }

    /** created is in seconds; amountType 0 is money in (PLUS), 1 money out. */
    private static TradeEntity toEntity(String title, int created, int amount, int amountType) {
        TradeEntity entity = new TradeEntity();
        entity.setTitle(title);
        entity.setTradeDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(created * 1000L)));
        entity.setPrice(Integer.toString(Math.abs(amount)));
        entity.setAmtSign(amountType == 0 ? "PLUS" : "MINUS");
        return entity;
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        callback.onRecordsFailed(month, message);
    }
}
