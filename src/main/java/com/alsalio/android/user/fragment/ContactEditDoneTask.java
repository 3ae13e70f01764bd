/*
 * Runnable that hides the ContactEditActivity progress dialog, sets result code 1 and closes the
 * activity; it touches views, so it must run on the UI thread.
 */
package com.alsalio.android.user.fragment;

import com.alsalio.android.user.activity.ContactEditActivity;

class ContactEditDoneTask implements Runnable {

    final ContactEditFragment fragment;

    ContactEditDoneTask( ContactEditFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ((ContactEditActivity) fragment.getActivity()).dismissProgress();
        fragment.getActivity().setResult( 1 );
        fragment.getActivity().finish();
    }
}
