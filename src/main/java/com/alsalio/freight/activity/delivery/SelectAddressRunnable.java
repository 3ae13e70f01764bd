/*
 * When run, refreshes the address display by calling updateAddressView on SelectAddressActivity,
 * so the update can be deferred.
 */
package com.alsalio.freight.activity.delivery;

class SelectAddressRunnable implements Runnable {
    final SelectAddressActivity activity;

    SelectAddressRunnable(SelectAddressActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.updateAddressView();
    }
}
