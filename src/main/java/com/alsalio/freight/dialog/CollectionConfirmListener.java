package com.alsalio.freight.dialog;

import android.view.View;

class CollectionConfirmListener implements View.OnClickListener {

    final CollectionInputDialog dialog;

    CollectionConfirmListener(CollectionInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.confirm();
    }
}
