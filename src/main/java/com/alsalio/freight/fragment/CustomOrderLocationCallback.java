/*
 * Receives location results for the order form: on success it closes the progress dialog and turns
 * the location into the fragment's current address; on failure it notifies the order listener and
 * shows the error.
 */
package com.alsalio.freight.fragment;

import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.normandie.biz.location.LocationHelper;
import com.alsalio.normandie.entity.AddressEntity;

class CustomOrderLocationCallback implements LocationHelper.OnLocationListener {

    final CustomOrderBaseFragment fragment;

    CustomOrderLocationCallback(CustomOrderBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationSuccess(final KDLocationEntity location) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;

        fragment.locationDialog.dismiss();
        // The address keeps the whole location plus its address text, its city name, and its POI
        // name as the display name.
        final AddressEntity address = new AddressEntity();
        address.setLocation(location);
        address.setAddress(location.address);
        address.setCity(location.cityName);
        address.setName(location.poiName);
        fragment.setCurrentAddress(address);
    }

    @Override
    public void onLocationFailed(String error) {

        // The listener is told before the activity check, so it hears of the failure even while
        // the screen is closing.
        if (null != fragment.orderListener)
            fragment.orderListener.onLocateFailed();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;

        fragment.locationDialog.dismiss();
        fragment.showTips(error);
    }
}
