/*
 * Reloads PagerItemFragment's order list from page 0 when the retry view is tapped, the same call
 * pull-to-refresh makes.
 */
package com.alsalio.freight.fragment.invoice;

import android.view.View;

class PagerRetryClickListener implements View.OnClickListener {
    final PagerItemFragment fragment;

    PagerRetryClickListener(PagerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadOrders(0);
    }
}
