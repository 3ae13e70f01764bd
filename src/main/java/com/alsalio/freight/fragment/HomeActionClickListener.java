/*
 * Forwards a click on the home screen's action view to HomeFragment.onActionClick, which does the
 * actual handling.
 */
package com.alsalio.freight.fragment;

import android.view.View;

class HomeActionClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeActionClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.onActionClick();
    }
}
