/*
 * Turns edits of the address input into searches, but only while the input has focus and a search
 * fragment exists; the keyword is saved on the activity before either call.
 */
package com.alsalio.freight.activity.delivery;

import android.text.Editable;
import android.text.TextWatcher;

class AddressSearchTextWatcher implements TextWatcher{
    final SelectAddressActivity activity;

    AddressSearchTextWatcher(SelectAddressActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after){}

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count){
        if (!this.activity.inputFocused) {
            return;
        }
        if (this.activity.searchFragment != null) {
            this.activity.searchKeyword = charSequence.toString();
            // Deleting the last character of "a" gives start 0, count 0, before 1 and empty text,
            // so the fragment reloads instead of searching; an edit with start, count and before
            // all 0 does nothing.
            if (start + count < before && this.activity.searchKeyword.length() < 1) {
                this.activity.searchFragment.scheduleLoad();
            } else if (start + count > 0 || before > 0) {
                this.activity.searchFragment.searchPois(this.activity.searchKeyword);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable){}
}
