/*
 * Runnable that hides the loading indicator and shows the given message as a tip on the host
 * fragment; post it to the UI thread.
 */
package com.alsalio.android.user.fragment;

class ShowMessageTask implements Runnable {

    final ContactEditHost host;

    final String message;

    ShowMessageTask( ContactEditHost host, String message ) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void run() {
        host.fragment.getBaseActivity().dismissLoading();
        host.fragment.showTips( message );
    }
}
