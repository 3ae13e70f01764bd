/*
 * Mirrors the address input's focus into the activity's inputFocused flag; on gaining focus,
 * onInputFocused runs first, while the flag still holds its old value.
 */
package com.alsalio.freight.activity.delivery;

import android.view.View;

class AddressFocusListener implements View.OnFocusChangeListener {
    final SelectAddressActivity activity;

    AddressFocusListener(SelectAddressActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if(b){
            this.activity.onInputFocused();
        }
        this.activity.inputFocused = b;
    }
}
