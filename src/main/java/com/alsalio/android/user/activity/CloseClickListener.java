/*
 * Closes the order state and map screen when the bound view is tapped, without setting any result.
 */
package com.alsalio.android.user.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final OrderStateAndMapActivity activity;

    CloseClickListener(OrderStateAndMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
