package com.alsalio.normandie.ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Cancels the dialog, so its cancel listener (if any) is told.
 */
class CancelButtonListener implements View.OnClickListener {

    final Dialog dialog;

    CancelButtonListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
