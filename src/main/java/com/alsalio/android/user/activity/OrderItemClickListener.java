/*
 * Opens the matching order-detail screen when a row in the balance-freeze activity's list is
 * tapped. The tapped row's DTO is read from the activity's adapter. Its order, together with the
 * current user type, picks an action string. That action and the order id are then passed to the
 * application's event hook.
 */
package com.alsalio.android.user.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alsalio.normandie.AbsApplication;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.odin.bridge.trade.dto.IncomeAndExpensesIndexDTO;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final BalanceFreezeActivity activity;

    OrderItemClickListener(BalanceFreezeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String action;
        // The list position is shifted by one, so tapped row i reads adapter item i - 1. Rows
        // whose DTO carries no order do nothing.
        if (((IncomeAndExpensesIndexDTO)activity.adapter.getItem(i - 1)).getOrder()==null)
            return;
        // Freight users get a trunk or regular detail action depending on whether the order is
        // long-distance. All other users get the driver detail action.
        if (BizManager.getInstance().getUserModule().isFreightUser()) {
            if (((IncomeAndExpensesIndexDTO)activity.adapter.getItem(i - 1)).getOrder().isLongDistance())
                action = "com.alsalio.freight.trunk.activity.action.ORDERDETAIL";
            else {
                action = "com.alsalio.freight.activity.action.ORDERDETAIL";
            }
        } else {
            action = "com.alsalio.driver.activity.action.ORDERDETAIL";
        }
        ((AbsApplication) activity.getApplication()).onAppEvent(action, "orderId", new String[]{((IncomeAndExpensesIndexDTO)activity.adapter.getItem(i - 1)).getOrder().getOrderId()});
    }
}
