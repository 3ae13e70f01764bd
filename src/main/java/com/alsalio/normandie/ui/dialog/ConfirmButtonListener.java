package com.alsalio.normandie.ui.dialog;

import android.view.View;

class ConfirmButtonListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    ConfirmButtonListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onConfirmClick(v);
    }
}
