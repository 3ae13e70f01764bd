/*
 * Closes the dialog it was built with when the confirm button is clicked. The account activity is
 * kept alongside the dialog, but onClick does nothing beyond dismissing it.
 */
package com.alsalio.freight.activity.kuaihua;

import android.view.View;

import com.alsalio.normandie.ui.dialog.CommonDialog;

class DialogConfirmClickListener implements View.OnClickListener {

    final KuaihuaAccountActivity activity;
    final CommonDialog dialog;

    DialogConfirmClickListener(KuaihuaAccountActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
