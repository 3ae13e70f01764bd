package com.alsalio.freight.activity;

import android.view.View;

import com.alsalio.normandie.biz.BizManager;
import com.alsalio.odin.bridge.dedicated.dto.DeliveryJobHistoryDTO;

/**
 * 确认装货: the job goes on its way (status 2); the answer comes back as 771 and updates this row.
 */
class ConfirmCarryClickListener implements View.OnClickListener {

    final DeliveryHistoryActivity.HistoryAdapter adapter;
    final DeliveryHistoryActivity.HistoryAdapter.ViewHolder holder;
    final DeliveryJobHistoryDTO job;

    ConfirmCarryClickListener(DeliveryHistoryActivity.HistoryAdapter adapter,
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
        BizManager.getInstance().getOrderModule().changeDeliveryJobStatus(job.getDeliveryJobId(), 2, 771, activity);
    }
}
