/*
 * Opens the detail screen for the tapped history row, using the row's adapter item as its data,
 * and waits for a result under request code 774.
 */
package com.alsalio.freight.activity.kuaihua;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final KuaihuaHistoryActivity activity;

    HistoryItemClickListener(KuaihuaHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, KuaihuaDetailActivity.class);
        // position - 1 skips the list's header row. No monthIndex extra is sent, unlike the
        // launches from the account screen.
        intent.putExtra("data", (Serializable) activity.adapter.getItem(position - 1));
        activity.startActivityForResult(intent, 774);
    }

}
