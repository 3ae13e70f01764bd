/*
 * Runnable that dismisses the ContactEditActivity progress dialog, returns result code 1 and
 * finishes the activity; the fragment must be attached to a ContactEditActivity for the cast.
 */
package com.alsalio.android.user.fragment;

import com.alsalio.android.user.activity.ContactEditActivity;

class ContactEditFinishTask implements Runnable {

    final ContactEditFragment fragment;

    ContactEditFinishTask( ContactEditFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ((ContactEditActivity) fragment.getActivity()).dismissProgress();
        fragment.getActivity().setResult( 1 );
        fragment.getActivity().finish();
    }
}
