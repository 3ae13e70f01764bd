package com.alsalio.freight.activity;

import com.alsalio.freight.widget.AddPriceDialog;

/**
 * A price picked in the add-price panel: the balance is checked first.
 */
class AddPriceListener implements AddPriceDialog.PriceSelectListener {

    final MatchingActivity activity;

    AddPriceListener(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPriceSelected(int price) {
        activity.checkBalance(price);
    }
}
