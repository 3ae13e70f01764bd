/*
 * Creates a new search fragment, attaches it to frame_layout, and, if the current address has a
 * name that differs from the typed text, stores that name as the keyword and searches for it. The
 * fragment is assigned before initFragment and searchPois, which both use it.
 */
package com.alsalio.freight.activity.delivery;

import com.alsalio.freight.R;
import com.alsalio.freight.fragment.SearchAddressFragmentAnim;

class SearchFragmentInitRunnable implements Runnable {
    final SelectAddressActivity activity;

    SearchFragmentInitRunnable(SelectAddressActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.searchFragment = new SearchAddressFragmentAnim();
        this.activity.initFragment(this.activity.searchFragment, R.id.frame_layout);
        if (this.activity.currentAddress != null) {
            String address = this.activity.currentAddress.getName();
            if (!(address == null || this.activity.addressEditText.getText().toString().equals(address))) {
                this.activity.searchKeyword = address;
                this.activity.searchFragment.searchPois(this.activity.searchKeyword);
            }
        }
    }
}
