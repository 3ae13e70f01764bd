/*
 * When run, passes the first entry of the order's address list to goToPay; the list must be
 * non-empty, or get(0) throws.
 */
package com.alsalio.freight.activity.delivery;

import com.alsalio.normandie.entity.AddressEntity;

class SelectFirstAddressRunnable implements Runnable {
    final CustomOrderActivity2 activity;

    SelectFirstAddressRunnable(CustomOrderActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.goToPay((AddressEntity) this.activity.order.getAddressList().get(0));
    }
}
