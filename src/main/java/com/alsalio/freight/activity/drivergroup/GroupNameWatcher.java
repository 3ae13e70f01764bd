package com.alsalio.freight.activity.drivergroup;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the save button whenever the group name changes.
 */
class GroupNameWatcher implements TextWatcher {

    final NewDriverGroupActivity activity;

    GroupNameWatcher(NewDriverGroupActivity activity) {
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
        activity.updateSaveButton();
    }
}
