package com.alsalio.freight.dialog;

import android.view.View;

class CollectionCancelListener implements View.OnClickListener {

    final CollectionInputDialog dialog;

    CollectionCancelListener(CollectionInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
