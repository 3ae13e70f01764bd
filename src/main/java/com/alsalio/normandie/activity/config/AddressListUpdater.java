package com.alsalio.normandie.activity.config;

import java.util.List;

/**
 * Shows search results in the adapter in place of earlier ones; posted to the UI thread by
 * onPoiSearched.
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
        activity.adapter.setItems(items);
    }
}
