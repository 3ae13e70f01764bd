package com.alsalio.freight.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail of the tapped trade row (the list's header row takes position 0).
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    final TradingRecordActivity activity;

    ItemClickListener(TradingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 1 || position > activity.recordAdapter.getCount()) {
            return;
        }
        activity.startActivity(new Intent(activity, TradingDetailActivity.class)
                .putExtra("trade_entity", activity.recordAdapter.getItem(position - 1)));
    }
}
