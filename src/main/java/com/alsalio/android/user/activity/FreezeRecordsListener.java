package com.alsalio.android.user.activity;

import com.alsalio.odin.bridge.trade.dto.IncomeAndExpensesIndexDTO;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.List;

/** Appends a page of money records to BalanceFreezeActivity's list and ends its refresh. */
class FreezeRecordsListener implements ResultListener<Object> {

    final BalanceFreezeActivity activity;

    FreezeRecordsListener(BalanceFreezeActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onHandlerResult(int requestCode, Object result) {
        if (activity.isFinishing()) {
            return;
        }
        activity.refreshListView.onRefreshComplete();
        if (result instanceof List) {
            activity.adapter.addItems((List<IncomeAndExpensesIndexDTO>) result);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.showTips("获取数据失败");
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        if (!activity.isFinishing()) {
            activity.refreshListView.onRefreshComplete();
            activity.showTips(message == null ? "获取数据失败" : message);
        }
    }
}
