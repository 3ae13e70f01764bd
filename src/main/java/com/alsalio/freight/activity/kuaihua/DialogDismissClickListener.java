/*
 * Closes the dialog it was built with when clicked. It behaves the same as the confirm listener,
 * holding the account activity and dismissing only the dialog.
 */
package com.alsalio.freight.activity.kuaihua;

import android.view.View;

import com.alsalio.normandie.ui.dialog.CommonDialog;

class DialogDismissClickListener implements View.OnClickListener {

    final KuaihuaAccountActivity activity;
    final CommonDialog dialog;

    DialogDismissClickListener(KuaihuaAccountActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
