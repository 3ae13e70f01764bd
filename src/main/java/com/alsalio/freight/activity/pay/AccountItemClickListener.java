package com.alsalio.freight.activity.pay;

import android.view.View;

/** Opens the screen of the tapped row of MyAccountActivity. */
class AccountItemClickListener implements View.OnClickListener {

    final MyAccountActivity activity;

    AccountItemClickListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openItem(v);
    }
}
