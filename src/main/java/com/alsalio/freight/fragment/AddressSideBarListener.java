/*
 * Jumps the list to the row stored for a touched sidebar letter in the fragment's letterPositions
 * map. Letters that are missing from the map are ignored.
 */
package com.alsalio.freight.fragment;

import com.alsalio.android.user.widget.SideBar;

class AddressSideBarListener implements SideBar.OnTouchingLetterChangedListener {
    final AddressConsigneeFragment fragment;

    AddressSideBarListener(AddressConsigneeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if (fragment.letterPositions.containsKey(s)) {
            int index = (int) fragment.letterPositions.get(s);
            fragment.listView.setSelection(index);
        }
    }
}
