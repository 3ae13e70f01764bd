/*
 * Toggles the invoice activity's popup menu. The first click has no popup yet, so showMenu builds
 * and shows one anchored on rightButton1. Later clicks reuse that popup, dismissing it if it is
 * showing and showing it otherwise.
 */
package com.alsalio.freight.activity.nktms;

import android.view.View;

class MenuButtonClickListener implements View.OnClickListener {
    final NKTMSInvoiceActivity activity;

    MenuButtonClickListener(final NKTMSInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow == null) {
            activity.showMenu(activity.rightButton1);
        } else {
            if (activity.popupWindow.isShowing()) {
                activity.popupWindow.dismiss();
            } else {
                activity.popupWindow.show();
            }
        }
    }
}
