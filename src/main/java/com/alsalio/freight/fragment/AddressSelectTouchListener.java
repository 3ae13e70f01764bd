/*
 * Hides the soft keyboard when the watched view is touched, through the host cast to
 * SelectAddressActivity. Returning false leaves the touch unconsumed, so the view still handles it
 * as usual.
 */
package com.alsalio.freight.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.alsalio.freight.activity.delivery.SelectAddressActivity;

class AddressSelectTouchListener implements View.OnTouchListener {

    final SearchAddressFragmentAnim fragment;

    AddressSelectTouchListener(SearchAddressFragmentAnim fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ((SelectAddressActivity) fragment.getActivity())
                .hideSoftInput();
        return false;
    }
}
