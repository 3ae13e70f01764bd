/*
 * On a long press of a photo, shows a one-item dialog offering deletion. The pressed view is
 * handed to the dialog's listener.
 */
package com.alsalio.freight.activity.intercity.verify;

import android.app.AlertDialog;
import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {

    final OrderVerifyActivity activity;

    ImageLongClickListener(OrderVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        new AlertDialog.Builder(this.activity).setItems(new String[]{"删除"},
                new ImageDeleteDialogListener(this, v)).create().show();
        // Returning true consumes the long press, so no click fires after it.
        return true;
    }
}
