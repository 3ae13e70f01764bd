package com.alsalio.normandie.ui.dialog;

import android.view.View;

class AmountConfirmListener implements View.OnClickListener {

    final AmountInputDialog dialog;

    AmountConfirmListener(AmountInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.confirm();
    }
}
