/*
 * Stores the collection amount typed in the input dialog. Numeric text is parsed into
 * collectAmount and shown with the yuan suffix, so 120 becomes "120元", while empty or non-numeric
 * text resets the amount to -1 and clears the label.
 */
package com.alsalio.freight.activity.carrier;

import com.umbra.common.util.StringUtil;

/**
 * 代收货款选择
 */
class CarrierPriceSelectListener implements CarrierOrderFragment.OnInputConfirmListener {

    final CarrierOrderFragment fragment;

    CarrierPriceSelectListener(CarrierOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String content) {
        if (!StringUtil.isEmpty(content) && StringUtil.isNumber(content)) {
            fragment.collectAmount = Integer.parseInt(content);
            fragment.collectText.setText(content + "元");
        } else {
            fragment.collectAmount = -1;
            fragment.collectText.setText("");
        }
    }
}
