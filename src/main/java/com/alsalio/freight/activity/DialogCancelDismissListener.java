/*
 * Dismisses a dialog when it is cancelled, for example by the back key or a touch outside it, and
 * keeps a reference to the order detail activity.
 */
package com.alsalio.freight.activity;

import android.content.DialogInterface;

class DialogCancelDismissListener implements DialogInterface.OnCancelListener {

    final OrderDetailActivity activity;

    DialogCancelDismissListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
