/*
 * Reloads the NKTMS order list from page 1 when the retry view is tapped, the same call a
 * pull-to-refresh makes.
 */
package com.alsalio.freight.fragment.invoice;

import android.view.View;

class NKTMSPagerRetryClickListener implements View.OnClickListener {
    final NKTMSPagerItemFragment fragment;

    NKTMSPagerRetryClickListener(NKTMSPagerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadOrders(1);
    }
}
