package com.alsalio.freight.activity;

import android.view.View;

class CheckChangeListener implements View.OnClickListener {
    final OrderCancelActivity.ReasonAdapter adapter;
    final int position;

    CheckChangeListener(OrderCancelActivity.ReasonAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // the rows are inflated with the screen's context
        if (v.getContext() instanceof OrderCancelActivity) {
            ReasonItemClickListener.toggle((OrderCancelActivity) v.getContext(), position);
        }
    }
}
