/*
 * Closes the confirm dialog it was built with when that dialog's confirm button is tapped, so the
 * frozen-amount explanation can be dismissed.
 */
package com.alsalio.android.user.activity;

import android.view.View;

import com.alsalio.normandie.ui.dialog.ConfirmDialog;

class DialogDismissListener implements View.OnClickListener {
    final FreezeInfoClickListener parentListener;
    final ConfirmDialog dialog;

    DialogDismissListener(FreezeInfoClickListener parentListener, ConfirmDialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.close();
    }
}
