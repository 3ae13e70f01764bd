package com.alsalio.android.user.widget;

import android.view.View;

class MessageButtonListener implements View.OnClickListener {

    final MessageDialog dialog;

    MessageButtonListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onButtonClick(v);
    }
}
