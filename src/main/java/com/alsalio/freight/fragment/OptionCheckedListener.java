/*
 * Mirrors a checkbox into the fragment's optionFlag as an int on every change: checked sets 1,
 * unchecked sets 0.
 */
package com.alsalio.freight.fragment;

import android.widget.CompoundButton;

class OptionCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final CustomOrderBaseFragment fragment;

    OptionCheckedListener(CustomOrderBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        fragment.optionFlag = (isChecked ? 1 : 0);
    }
}
