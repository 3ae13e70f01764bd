/*
 * Closes the address screen with result code 1 and hands back the same intent that started it, so
 * the caller receives its own extras.
 */
package com.alsalio.android.user.activity;

import android.content.Intent;
import android.view.View;

class AddressSelectClickListener implements View.OnClickListener {
    final MyAddressActivity activity;

    AddressSelectClickListener(MyAddressActivity activity) {
        this.activity = activity;
    }
    @Override public void onClick(View v) {
        Intent intent = activity.getIntent();
        activity.setResult(1,intent);
        activity.finish();
    }
}
