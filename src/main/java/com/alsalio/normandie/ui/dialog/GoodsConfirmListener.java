package com.alsalio.normandie.ui.dialog;

import android.view.View;

class GoodsConfirmListener implements View.OnClickListener {

    final GoodsInputDialog dialog;

    GoodsConfirmListener(GoodsInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.confirm();
    }
}
