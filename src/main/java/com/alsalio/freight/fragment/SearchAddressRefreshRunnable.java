/*
 * Wraps the fragment's loadCurrentLocation in a Runnable so it can be posted to a handler or to
 * the UI thread.
 */
package com.alsalio.freight.fragment;

class SearchAddressRefreshRunnable implements Runnable {

    final SearchAddressFragmentAnim fragment;

    SearchAddressRefreshRunnable(SearchAddressFragmentAnim fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadCurrentLocation();
    }
}
