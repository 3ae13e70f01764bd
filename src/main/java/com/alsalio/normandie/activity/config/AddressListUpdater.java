package com.alsalio.normandie.activity.config;

import java.util.List;

/**
 * Appends search results to the adapter; posted to the UI thread by onPoiSearched.
 */
class AddressListUpdater implements Runnable {

    final TestAddressChoiceActivity activity;

    final List items;

    AddressListUpdater(TestAddressChoiceActivity activity, List items){
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        // Adds items without a refresh call in this method.
        activity.adapter.addItems(items);
    }
}
