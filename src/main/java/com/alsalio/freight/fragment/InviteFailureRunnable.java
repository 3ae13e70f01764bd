/*
 * Runs on the main thread after an invite error. It passes the contact's phone number to the
 * invite helper and re-enables the button.
 */
package com.alsalio.freight.fragment;

class InviteFailureRunnable implements Runnable {

    final InviteCallbackHandler owner;

    InviteFailureRunnable(InviteCallbackHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.adapter.fragment.inviteHelper.handleInviteFailure(owner.owner.contact.phoneNumber);
        owner.owner.button.setEnabled(true);
    }
}
