/*
 * Dismisses the cancelled dialog for the order detail activity, so cancelling it by the back key
 * or an outside touch also closes it.
 */
package com.alsalio.freight.activity;

import android.content.DialogInterface;

class OrderDetailDialogCancelListener implements DialogInterface.OnCancelListener {

    final OrderDetailActivity activity;

    OrderDetailDialogCancelListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
