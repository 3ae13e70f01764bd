/*
 * Forwards a click to shareLine on the line detail screen. The listener holds only a reference to
 * that screen.
 */
package com.alsalio.freight.activity.intercity;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final SPLineDetailActivity activity;

    ShareClickListener(SPLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.shareLine();
    }
}
