/*
 * Forwards a click to the bottom view's action listener as a refresh request, with no arguments
 * and no checks.
 */
package com.alsalio.android.user.widget;

import android.view.View;

class BottomRefreshClickListener implements View.OnClickListener {
    final InterCityBottomView bottomView;

    BottomRefreshClickListener(InterCityBottomView bottomView) {
        this.bottomView = bottomView;
    }

    @Override
    public void onClick(View v) {
        bottomView.actionListener.onRefresh();
    }
}
