/*
 * Passes invite results from PhoneBookFragment back to the collect listener that started them,
 * posting the matching runnable to the UI thread. Both callbacks return early when the fragment
 * has no activity. Errors are also dropped while the activity is finishing.
 */
package com.alsalio.freight.fragment;

/**
 * 邀请回调处理
 */
class InviteCallbackHandler implements PhoneBookFragment.InviteCallback {

    final PhoneBookCollectClickListener owner;

    InviteCallbackHandler(PhoneBookCollectClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onInviteResult(boolean success) {
        if (owner.adapter.fragment.getActivity() == null) return;
        owner.adapter.fragment.getActivity().runOnUiThread(new FavoriteUpdateRunnable(this, success));
    }

    @Override
    public void onInviteError(String message) {
        if (owner.adapter.fragment.getActivity() == null || owner.adapter.fragment.getActivity().isFinishing()) return;
        owner.adapter.fragment.getActivity().runOnUiThread(new InviteFailureRunnable(this));
    }
}
