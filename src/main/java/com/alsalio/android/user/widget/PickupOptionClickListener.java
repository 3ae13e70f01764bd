/*
 * First option of the delivery method dialog: closes the dialog, then reports method 1 with the
 * bottom view's current mode to its action listener.
 */
package com.alsalio.android.user.widget;

import android.view.View;

import com.alsalio.normandie.ui.dialog.ChoiceDialog;

class PickupOptionClickListener implements View.OnClickListener {
    final DeliveryMethodClickListener parent;
    final ChoiceDialog dialog;

    PickupOptionClickListener(DeliveryMethodClickListener parent, ChoiceDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.close();
        parent.bottomView.actionListener.onMethodChosen(1, parent.bottomView.mode);
    }
}
