/*
 * Matches drivers returned by the driver list query against the phone book. Each driver whose
 * userId is a key in the fragment's contactMap copies its name and uid onto that contact, which
 * makes the adapter show the contact as already collected. The adapter is then refreshed on the UI
 * thread.
 */
package com.alsalio.freight.fragment;

import com.alsalio.normandie.biz.driver.callback.DriverListCallback;
import com.alsalio.service.user.api.entities.Driver;

import java.util.List;

class PhoneBookDriverCallback extends DriverListCallback {
    final PhoneBookFragment fragment;

    PhoneBookDriverCallback(PhoneBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Driver> list) {
        for (Driver driver : list) {
            if (this.fragment.contactMap.containsKey(driver.userId)) {
                PhoneBookFragment.PhoneBookContact contact = (PhoneBookFragment.PhoneBookContact) this.fragment.contactMap.get(driver.userId);
                contact.driverName = driver.name;
                contact.driverUid = driver.uid;
            }
        }
        // The refresh goes through runOnUiThread. It is skipped when the fragment has no activity,
        // the activity is finishing, or no adapter exists yet.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing() && this.fragment.adapter != null) {
            this.fragment.getActivity().runOnUiThread(new PhoneBookNotifyRunnable(this));
        }
    }

    /**
     * On failure the contacts are left unchanged and nothing is refreshed.
     */
    @Override
    public void onFailure(int i, String s) {
    }
}
