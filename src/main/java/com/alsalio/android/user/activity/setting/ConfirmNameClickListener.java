package com.alsalio.android.user.activity.setting;

import android.view.View;
import android.widget.EditText;

/**
 * Sends the typed name.
 */
class ConfirmNameClickListener implements View.OnClickListener {

    final ChangeNameActivity activity;

    final EditText editText;

    ConfirmNameClickListener(ChangeNameActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String name = editText.getText().toString().trim();
        if (name.length() == 0) {
            activity.showTips("称呼不能为空");
            return;
        }
        activity.hideKeyboard();
        activity.updateName(name);
    }
}
