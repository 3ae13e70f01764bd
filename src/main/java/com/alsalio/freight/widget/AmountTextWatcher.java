package com.alsalio.freight.widget;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/** The line under the amount turns blue while an amount is typed, grey while it is empty. */
class AmountTextWatcher implements TextWatcher {

    final CustomAmountDialog dialog;

    AmountTextWatcher(CustomAmountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (dialog.dividerLine != null) {
            dialog.dividerLine.setBackgroundColor(s.length() > 0 ? Color.parseColor("#2D8CF0") : Color.parseColor("#DDDDDD"));
        }
    }
}
