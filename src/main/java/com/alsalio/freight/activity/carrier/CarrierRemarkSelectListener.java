/*
 * Saves non-empty dialog text as the fragment's special request and shows it; empty text changes
 * nothing, so an earlier request stays in place.
 */
package com.alsalio.freight.activity.carrier;

import com.umbra.common.util.StringUtil;

/**
 * 特殊要求选择监听
 */
class CarrierRemarkSelectListener implements CarrierOrderFragment.OnInputConfirmListener {

    final CarrierOrderFragment fragment;

    CarrierRemarkSelectListener(CarrierOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String content) {
        if (!StringUtil.isEmpty(content)) {
            fragment.specialAsk = content;
            fragment.specialAskText.setText(fragment.specialAsk);
        }
    }
}
