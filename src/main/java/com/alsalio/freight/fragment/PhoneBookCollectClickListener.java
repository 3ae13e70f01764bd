/*
 * Invites a phone book contact into the fragment's group when its button is tapped. The invite
 * goes to the contact module with the fragment's group id and the contact's number. The result
 * comes back through InviteCallbackHandler wrapped in the fragment's PhoneBookCollectCallback.
 */
package com.alsalio.freight.fragment;

import android.view.View;
import android.widget.Button;

import com.alsalio.normandie.biz.BizManager;

class PhoneBookCollectClickListener implements View.OnClickListener {
    final PhoneBookAdapter adapter;
    final Button button;
    final PhoneBookFragment.PhoneBookContact contact;

    PhoneBookCollectClickListener(PhoneBookAdapter adapter, Button button, PhoneBookFragment.PhoneBookContact phoneBookContact) {
        this.adapter = adapter;
        this.button = button;
        this.contact = phoneBookContact;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled before the request is sent, so further taps cannot send more
        // invites from this row.
        this.button.setEnabled(false);
        InviteCallbackHandler simpleCallback = new InviteCallbackHandler(this);
        // The callback is an inner class of the adapter's fragment, so it is created with that
        // fragment as its outer instance.
        PhoneBookFragment.PhoneBookCollectCallback callback = this.adapter.fragment.new PhoneBookCollectCallback(simpleCallback);
        BizManager.getInstance().getContactModule().inviteContact(this.adapter.fragment.groupId, this.contact.phoneNumber, 8195, callback);
    }
}
