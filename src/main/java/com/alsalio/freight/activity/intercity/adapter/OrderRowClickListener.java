package com.alsalio.freight.activity.intercity.adapter;

import android.view.View;

/** Opens the order of the tapped row. */
class OrderRowClickListener implements View.OnClickListener {

    final SPLineOrderAdapter adapter;
    final int position;

    OrderRowClickListener(SPLineOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openOrder(position);
    }
}
