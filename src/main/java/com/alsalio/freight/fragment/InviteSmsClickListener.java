package com.alsalio.freight.fragment;

import android.view.View;

import com.alsalio.normandie.ui.dialog.ConfirmDialog;

/**
 * Closes the invite-failure dialog and opens the SMS invitation to the contact.
 */
class InviteSmsClickListener implements View.OnClickListener {

    final PhoneBookFragment.InviteHelper helper;
    final ConfirmDialog dialog;
    final String phone;

    InviteSmsClickListener(PhoneBookFragment.InviteHelper helper, ConfirmDialog dialog, String phone) {
        this.helper = helper;
        this.dialog = dialog;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        helper.sendInviteSms(phone);
    }
}
