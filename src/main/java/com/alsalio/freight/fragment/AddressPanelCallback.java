package com.alsalio.freight.fragment;

import com.alsalio.normandie.entity.AddressEntity;

/**
 * Hands the address panel's and the car type picker's clicks and changes to the order form.
 */
class AddressPanelCallback implements CustomOrderBaseFragment.FragmentCallback {

    final CustomOrderBaseFragment fragment;

    AddressPanelCallback(CustomOrderBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartAddressClick() {
        fragment.onStartAddressClick();
    }

    @Override
    public void onEndAddressClick() {
        fragment.onEndAddressClick();
    }

    @Override
    public void onAddMiddleStationClick() {
        fragment.onAddMiddleStationClick();
    }

    @Override
    public void onLocationClick() {
        fragment.onLocationClick();
    }

    @Override
    public void onExchangeClick() {
        fragment.onExchangeClick();
    }

    @Override
    public void onRouteChanged() {
        fragment.onRouteChanged();
    }

    @Override
    public void onStartAddressChanged(AddressEntity address) {
        fragment.onStartAddressChanged(address);
    }
}
