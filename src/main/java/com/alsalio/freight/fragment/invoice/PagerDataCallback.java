/*
 * Takes the result of an order action for PagerItemFragment and moves it to the UI thread. Success
 * reloads the list, and failure hides loading and shows the message.
 */
package com.alsalio.freight.fragment.invoice;

import com.alsalio.normandie.biz.order.callback.ActionCallback;

class PagerDataCallback extends ActionCallback {
    final PagerItemFragment fragment;

    PagerDataCallback(PagerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // Drops the result if the fragment is detached or its activity is finishing, because there
        // is no screen left to update.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.getHostActivity().runOnUiThread(new PagerDataSuccessRunnable(this));
    }

    @Override
    public void onFailed(String message) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // runOnUiThread lets this callback be called from any thread.
        fragment.getHostActivity().runOnUiThread(new PagerDataFailedRunnable(this, message));
    }
}
