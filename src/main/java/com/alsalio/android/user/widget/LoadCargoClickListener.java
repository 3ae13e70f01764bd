/*
 * Asks for confirmation before reporting that cargo is loaded, using a yes/no dialog built on the
 * bottom view's context.
 */
package com.alsalio.android.user.widget;

import android.view.View;

import com.alsalio.normandie.ui.dialog.ConfirmDialog;

class LoadCargoClickListener implements View.OnClickListener {
    final InterCityBottomView bottomView;

    LoadCargoClickListener(InterCityBottomView bottomView) {
        this.bottomView = bottomView;
    }

    @Override
    public void onClick(View v) {
        // The dialog shows itself when built. Confirming sends operate code 3.
        ConfirmDialog confirmDialog = new ConfirmDialog(bottomView.getContext());
        confirmDialog.setHeading("装货确认");
        confirmDialog.setBody("是否确认装货？");
        // The no button gets a DialogInterface cancel listener that only dismisses, while the yes
        // button gets a view click listener.
        confirmDialog.setNegativeButton("否", new LoadCargoCancelListener(this));
        confirmDialog.setPositiveButton("是", new LoadCargoConfirmListener(this));
    }
}
