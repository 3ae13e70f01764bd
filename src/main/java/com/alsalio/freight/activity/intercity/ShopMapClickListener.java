/*
 * Opens the trunk map screen with the shop of the shown line as its destination. The destination
 * is built from the shop address's coordinates and full address. Nothing happens when the line has
 * no shop address or the address has no position.
 */
package com.alsalio.freight.activity.intercity;

import android.view.View;

import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.freight.activity.drivergroup.TrunkMapActivity;
import com.alsalio.odin.bridge.common.AddressNode;
import com.alsalio.odin.bridge.common.GEOPosition;

class ShopMapClickListener implements View.OnClickListener {

    final SPLineDetailActivity activity;

    ShopMapClickListener(SPLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddressNode shopAddress = this.activity.lineInfo.shopAddress;
        if (shopAddress != null) {
            GEOPosition geoPoint = shopAddress.getPosition();
            if (geoPoint != null) {
                // The location entity carries latitude, longitude and address text as the map's
                // end place.
                KDLocationEntity endPlace = new KDLocationEntity();
                endPlace.lat = geoPoint.getLat();
                endPlace.lng = geoPoint.getLng();
                endPlace.address = shopAddress.getFullAddress();
                TrunkMapActivity.launch(this.activity, endPlace);
            }
        }
    }
}
