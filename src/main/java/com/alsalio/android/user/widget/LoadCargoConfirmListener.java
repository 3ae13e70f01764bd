/*
 * Yes button of the load confirmation: reports operate code 3 to the bottom view's action listener
 * and does nothing else.
 */
package com.alsalio.android.user.widget;

import android.view.View;

class LoadCargoConfirmListener implements View.OnClickListener {
    final LoadCargoClickListener parent;

    LoadCargoConfirmListener(LoadCargoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.bottomView.actionListener.onOperate(3);
    }
}
