package com.alsalio.freight.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class CollectionHintWatcher implements TextWatcher {

    final CollectionInputDialog dialog;

    CollectionHintWatcher(CollectionInputDialog dialog) {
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
        dialog.refreshHint();
    }
}
