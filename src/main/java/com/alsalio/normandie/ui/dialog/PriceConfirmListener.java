package com.alsalio.normandie.ui.dialog;

import android.view.View;

class PriceConfirmListener implements View.OnClickListener {

    final PriceInputDialog dialog;

    PriceConfirmListener(PriceInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.confirm();
    }
}
