/*
 * Negative-button handler of the return order confirmation; it only dismisses the dialog it
 * receives and reports nothing to the bottom view.
 */
package com.alsalio.android.user.widget;

import android.content.DialogInterface;

class ReturnOrderCancelListener implements DialogInterface.OnCancelListener {
    final ReturnOrderClickListener parent;

    ReturnOrderCancelListener(ReturnOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
