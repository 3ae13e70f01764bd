package com.alsalio.freight.activity.kuaihua;

import android.view.View;
import android.widget.AdapterView;

import com.alsalio.normandie.AbsApplication;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.odin.bridge.trade.dto.OperationRecordDTO;

class DetailItemClickListener implements AdapterView.OnItemClickListener {

    final KuaihuaDetailActivity activity;

    DetailItemClickListener(KuaihuaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // list positions are offset by one for the header row
        String action = "";
        // Rows with no order are ignored.
        if (((OperationRecordDTO) activity.adapter.getItem(position - 1)).getOrder() == null) {
            return;
        }
        // For a user who is not a freight user, action stays empty but the event is still sent below.
        if (BizManager.getInstance().getUserModule().isFreightUser()) {

            if (((OperationRecordDTO) activity.adapter.getItem(position - 1)).getOrder().isLongDistance()) {
                action = "com.alsalio.freight.trunk.activity.action.ORDERDETAIL";
            } else {
                action = "com.alsalio.freight.activity.action.ORDERDETAIL";
            }

        }
        ((AbsApplication) activity.getApplication()).onAppEvent(action, "orderId", new String[]{((OperationRecordDTO) activity.adapter.getItem(position - 1)).getOrder().getOrderId()});
    }

}
