package com.alsalio.freight.fragment.invoice;

import android.view.View;
import android.view.ViewGroup;

/**
 * Hands a tap on a waybill row to the adapter's item click listener, with the row's position.
 */
class OrderRowClickListener implements View.OnClickListener {

    final NKTMSPagerItemFragment.NKTMSOrderAdapter adapter;
    final ViewGroup parent;
    final NKTMSPagerItemFragment.OrderHolder holder;

    OrderRowClickListener(NKTMSPagerItemFragment.NKTMSOrderAdapter adapter, ViewGroup parent, NKTMSPagerItemFragment.OrderHolder holder) {
        this.adapter = adapter;
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (position >= 0) {
            adapter.listenerClick(parent, v, position);
        }
    }
}
