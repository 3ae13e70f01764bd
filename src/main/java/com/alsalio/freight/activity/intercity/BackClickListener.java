/*
 * Forwards a click to the line detail screen's goBack method. The listener keeps no state besides
 * that screen.
 */
package com.alsalio.freight.activity.intercity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final SPLineDetailActivity activity;

    BackClickListener(SPLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.goBack();
    }
}
