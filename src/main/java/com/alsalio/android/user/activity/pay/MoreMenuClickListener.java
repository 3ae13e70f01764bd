package com.alsalio.android.user.activity.pay;

import android.view.View;

/** The more menu of the bound card: offers to delete it. */
class MoreMenuClickListener implements View.OnClickListener {

    final MyBankCardActivity activity;

    MoreMenuClickListener(MyBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDeleteDialog();
    }
}
