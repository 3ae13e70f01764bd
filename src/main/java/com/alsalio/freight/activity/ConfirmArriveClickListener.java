package com.alsalio.freight.activity;

import android.view.View;

import com.alsalio.normandie.biz.BizManager;
import com.alsalio.odin.bridge.dedicated.dto.DeliveryJobHistoryDTO;

/**
 * 确认到达: the job ends (status 3); the answer comes back as 772 and updates this row.
 */
class ConfirmArriveClickListener implements View.OnClickListener {

    final DeliveryHistoryActivity.HistoryAdapter adapter;
    final DeliveryHistoryActivity.HistoryAdapter.ViewHolder holder;
    final DeliveryJobHistoryDTO job;

    ConfirmArriveClickListener(DeliveryHistoryActivity.HistoryAdapter adapter,
                               DeliveryHistoryActivity.HistoryAdapter.ViewHolder holder, DeliveryJobHistoryDTO job) {
        this.adapter = adapter;
        this.holder = holder;
        this.job = job;
    }

    @Override
    public void onClick(View v) {
        adapter.holder = holder;
        DeliveryHistoryActivity activity = (DeliveryHistoryActivity) adapter.context;
        activity.showLoading("提交中");
        BizManager.getInstance().getOrderModule().changeDeliveryJobStatus(job.getDeliveryJobId(), 3, 772, activity);
    }
}
