package com.alsalio.freight.activity.pay;

import android.view.View;
import android.widget.AdapterView;

/** Picks a promotion (its recharge amount) or the last row, the amount the caller asked for. */
class AmountItemClickListener implements AdapterView.OnItemClickListener {

    final PayTopUpActivity activity;

    AmountItemClickListener(PayTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PayTopUpActivity.TopUpActivityAdapter adapter = activity.adapter;
        if (adapter == null) {
            return;
        }
        adapter.setSelectedIndex(position);
        if (position < adapter.getCount() - 1) {
            activity.currentAmount = adapter.getItemAt(position).getRechargeAmount();
        } else {
            activity.currentAmount = activity.payAmountInt;
        }
        adapter.notifyDataSetChanged();
    }
}
