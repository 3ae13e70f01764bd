package com.alsalio.freight.activity;

import android.view.View;

/**
 * "加钱重新推送" in the no-driver dialog: closes it and opens the add-price panel.
 */
class AddPriceRepushListener implements View.OnClickListener {

    final MatchingActivity activity;

    AddPriceRepushListener(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isPriceAdding = true;
        activity.matchDialog.dismissDialog();
        activity.toggleAddPricePanel();
    }
}
