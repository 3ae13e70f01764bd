/*
 * Opens TradingDetailActivity for a tapped row, passing the row's TradeEntity as a Serializable
 * extra named trade_entity.
 */
package com.alsalio.freight.fragment.trading;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alsalio.freight.activity.TradingDetailActivity;

import java.io.Serializable;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final BaseTradingFragment fragment;

    ItemClickListener(BaseTradingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is lowered by one before the adapter lookup, so position 1 maps to
        // adapter item 0.
        fragment.startActivity(new Intent(fragment.getActivity(), TradingDetailActivity.class)
                .putExtra("trade_entity",
                        (Serializable) fragment.adapter.getItem(position - 1)));
    }

}
