package com.alsalio.android.user.activity;

import android.view.View;

/**
 * A tab of the order state / map page: shows its fragment.
 */
class StateMapTabClickListener implements View.OnClickListener {
    final OrderStateAndMapActivity activity;
    final int index;

    StateMapTabClickListener(OrderStateAndMapActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.showTab(index);
    }
}
