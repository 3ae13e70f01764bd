/*
 * Cancel handler of the load confirmation dialog; it only dismisses the dialog and reports nothing
 * to the bottom view.
 */
package com.alsalio.android.user.widget;

import android.content.DialogInterface;

class LoadCargoCancelListener implements DialogInterface.OnCancelListener {
    final LoadCargoClickListener parent;

    LoadCargoCancelListener(LoadCargoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
