package com.alsalio.freight.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Each opening of the user center drawer refreshes the balance and the message badge.
 */
class DrawerStateListener implements DrawerLayout.DrawerListener {

    final MainActivity activity;

    DrawerStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.loadWalletBalance();
        activity.updateMessageBadge();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
