package com.alsalio.freight.activity.pay;

import android.view.View;
import android.widget.AdapterView;

import com.alsalio.odin.bridge.trade.dto.AvailPaymentTypeDTO;

/** Returns the tapped payment type from PaymentTypeActivity. */
class PaymentTypeItemClickListener implements AdapterView.OnItemClickListener {

    final PaymentTypeActivity activity;

    PaymentTypeItemClickListener(PaymentTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.choose((AvailPaymentTypeDTO) activity.adapter.getItem(position));
    }
}
