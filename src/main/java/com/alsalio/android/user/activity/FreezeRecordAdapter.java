package com.alsalio.android.user.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.alsalio.android.user.adapter.PagedListAdapter;
import com.alsalio.android.user.util.DateUtil;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.odin.bridge.trade.dto.IncomeAndExpensesIndexDTO;

/** The money records of BalanceFreezeActivity; loadItems asks the server for the activity's page. */
class FreezeRecordAdapter extends PagedListAdapter<IncomeAndExpensesIndexDTO> {

    static final int QUERY_FREEZE_RECORDS = 4616;

    final BalanceFreezeActivity activity;

    FreezeRecordAdapter(BalanceFreezeActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /** Asks for the activity's page; the answer is appended by FreezeRecordsListener. */
    void loadItems() {
        // 2 is the time window the app's other income-and-expense list (the credit detail) asks for.
        BizManager.getInstance().getPayModule().queryIncomeAndExpenses(2, activity.page, 10,
                QUERY_FREEZE_RECORDS, new FreezeRecordsListener(activity));
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflate(R.layout.item_balance_freeze);
        }
        IncomeAndExpensesIndexDTO item = getItem(position);
        ((TextView) view.findViewById(R.id.item_balance_freeze_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.item_balance_freeze_desc)).setText(item.getDescription());
        ((TextView) view.findViewById(R.id.item_balance_freeze_amount)).setText(item.getAmount() + "元");
        ((TextView) view.findViewById(R.id.item_balance_freeze_time)).setText(
                DateUtil.formatMillis(item.getCreated() * 1000L, "yyyy-MM-dd HH:mm"));
        return view;
    }
}
