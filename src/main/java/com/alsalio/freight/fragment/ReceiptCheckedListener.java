package com.alsalio.freight.fragment;

import android.widget.CompoundButton;

/**
 * Maps the receipt checkbox to receiptFlag, with 1 for checked and 0 for unchecked.
 */
class ReceiptCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final CustomOrderBaseFragment fragment;

    ReceiptCheckedListener(CustomOrderBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        fragment.receiptFlag = isChecked ? 1 : 0;
    }
}
