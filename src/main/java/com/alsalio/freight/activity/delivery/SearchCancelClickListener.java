package com.alsalio.freight.activity.delivery;

import android.view.View;

class SearchCancelClickListener implements View.OnClickListener {

    final SelectAddressActivity activity;

    SearchCancelClickListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitSearch();
    }
}
