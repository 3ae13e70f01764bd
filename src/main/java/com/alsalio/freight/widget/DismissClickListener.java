/*
 * Dismisses the custom amount dialog it was built with on every click; that dialog uses it for its
 * cancel button.
 */
package com.alsalio.freight.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final CustomAmountDialog dialog;

    DismissClickListener(CustomAmountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }


}
