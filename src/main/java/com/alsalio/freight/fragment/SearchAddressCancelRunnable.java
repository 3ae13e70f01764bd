/*
 * Clears the search results and reloads the current location. It does nothing while the fragment's
 * adapter has not been created.
 */
package com.alsalio.freight.fragment;

class SearchAddressCancelRunnable implements Runnable {

    final SearchAddressFragmentAnim fragment;

    SearchAddressCancelRunnable(SearchAddressFragmentAnim fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.adapter == null)
            return;
        fragment.adapter.clearItems();
        fragment.loadCurrentLocation();
    }
}
