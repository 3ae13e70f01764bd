package com.alsalio.normandie.ui.dialog;

import android.app.Dialog;
import android.view.View;

class DismissButtonListener implements View.OnClickListener {

    final Dialog dialog;

    DismissButtonListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
