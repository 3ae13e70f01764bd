/*
 * Yes button of the sign confirmation: reports operate code 4 to the bottom view's action listener
 * and does nothing else.
 */
package com.alsalio.android.user.widget;

import android.view.View;

class SignReceiptConfirmListener implements View.OnClickListener {
    final SignReceiptClickListener parent;

    SignReceiptConfirmListener(SignReceiptClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.bottomView.actionListener.onOperate(4);
    }
}
