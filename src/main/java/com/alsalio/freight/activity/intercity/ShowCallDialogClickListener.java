/*
 * Forwards a click to showCallDialog on the line detail screen. The listener keeps only a
 * reference to that screen.
 */
package com.alsalio.freight.activity.intercity;

import android.view.View;

class ShowCallDialogClickListener implements View.OnClickListener {

    final SPLineDetailActivity activity;

    ShowCallDialogClickListener(SPLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showCallDialog();
    }
}
