package com.alsalio.freight.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed reason within 100 characters.
 */
class ReasonTextWatcher implements TextWatcher {
    final OrderCancelActivity activity;

    ReasonTextWatcher(OrderCancelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 100) {
            s.delete(100, s.length());
            activity.showTips("最多输入100字");
        }
    }
}
