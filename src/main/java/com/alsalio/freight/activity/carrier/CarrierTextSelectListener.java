/*
 * Stores the customer order number entered in the input dialog and mirrors it in its label; empty
 * text clears both to the empty string, so a previous number can be removed.
 */
package com.alsalio.freight.activity.carrier;

import com.umbra.common.util.StringUtil;

/**
 * 客户订单号选择
 */
class CarrierTextSelectListener implements CarrierOrderFragment.OnInputConfirmListener {

    final CarrierOrderFragment fragment;

    CarrierTextSelectListener(CarrierOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String content) {
        if (!StringUtil.isEmpty(content)) {
            fragment.customerOrderNo = content;
            fragment.customerNumberText.setText(fragment.customerOrderNo);
        } else {
            fragment.customerOrderNo = "";
            fragment.customerNumberText.setText("");
        }
    }
}
