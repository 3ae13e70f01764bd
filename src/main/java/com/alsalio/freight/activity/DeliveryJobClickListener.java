package com.alsalio.freight.activity;

import android.content.Intent;
import android.view.View;

import com.alsalio.odin.bridge.dedicated.dto.DeliveryJobHistoryDTO;

/**
 * Opens the orders of the tapped delivery job.
 */
class DeliveryJobClickListener implements View.OnClickListener {

    final DeliveryHistoryActivity.HistoryAdapter adapter;
    final DeliveryJobHistoryDTO job;

    DeliveryJobClickListener(DeliveryHistoryActivity.HistoryAdapter adapter, DeliveryJobHistoryDTO job) {
        this.adapter = adapter;
        this.job = job;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, DeliveryOrderHistoryActivity.class);
        intent.putExtra("data", job);
        adapter.context.startActivity(intent);
    }
}
