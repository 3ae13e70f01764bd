/*
 * Jumps the phone book list to the position stored for the letter touched on the side bar. The
 * position comes from the fragment's letterPositions map; a letter with no entry leaves the list
 * where it is.
 */
package com.alsalio.freight.fragment;

import com.alsalio.android.user.widget.SideBar;

class PhoneBookSideBarListener implements SideBar.OnTouchingLetterChangedListener {
    final PhoneBookFragment fragment;

    PhoneBookSideBarListener(PhoneBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if (this.fragment.letterPositions.containsKey(s)) {
            this.fragment.listView.setSelection(this.fragment.letterPositions.get(s).intValue());
        }
    }
}
