/*
 * Cancel handler of the sign confirmation dialog; it only dismisses the dialog and reports nothing
 * to the bottom view.
 */
package com.alsalio.android.user.widget;

import android.content.DialogInterface;

class SignReceiptCancelListener implements DialogInterface.OnCancelListener {
    final SignReceiptClickListener parent;

    SignReceiptCancelListener(SignReceiptClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
