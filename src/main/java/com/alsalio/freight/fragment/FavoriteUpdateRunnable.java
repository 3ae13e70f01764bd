/*
 * Applies an invite result to the collect button on the main thread. The button is first
 * re-enabled with its default label. On success a message is shown and the button is disabled with
 * the invited label; otherwise the helper handles the failure for the contact's phone number.
 */
package com.alsalio.freight.fragment;

class FavoriteUpdateRunnable implements Runnable {

    final InviteCallbackHandler owner;
    final boolean success;

    FavoriteUpdateRunnable(InviteCallbackHandler owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }

    @Override
    public void run() {
        owner.owner.button.setEnabled(true);
        owner.owner.button.setText("收藏");
        if (success) {
            owner.owner.adapter.fragment.inviteHelper.showMessage("邀请成功", true);
            owner.owner.button.setEnabled(false);
            owner.owner.button.setText("已邀请");
        } else {
            owner.owner.adapter.fragment.inviteHelper.handleInviteFailure(owner.owner.contact.phoneNumber);
        }
    }
}
