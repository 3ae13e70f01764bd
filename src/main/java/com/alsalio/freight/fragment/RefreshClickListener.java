/*
 * Reloads team members from the first page on click, resetting pageIndex to 0 before loadMembers
 * so loading starts over.
 */
package com.alsalio.freight.fragment;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final DriverGroupListPremissionFragment fragment;

    RefreshClickListener(DriverGroupListPremissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pageIndex = 0;
        fragment.loadMembers();
    }
}
