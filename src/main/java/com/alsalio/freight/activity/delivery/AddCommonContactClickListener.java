package com.alsalio.freight.activity.delivery;

import android.view.View;

class AddCommonContactClickListener implements View.OnClickListener {

    final AddressContactListActivity activity;

    AddCommonContactClickListener(AddressContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addContact();
    }
}
