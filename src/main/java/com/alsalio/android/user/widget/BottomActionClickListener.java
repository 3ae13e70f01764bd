/*
 * Forwards a click to the bottom view's action listener as an action request, passing the bottom
 * view's current mode.
 */
package com.alsalio.android.user.widget;

import android.view.View;

class BottomActionClickListener implements View.OnClickListener {
    final InterCityBottomView bottomView;

    BottomActionClickListener(InterCityBottomView bottomView) {
        this.bottomView = bottomView;
    }

    @Override
    public void onClick(View v) {
        bottomView.actionListener.onAction(bottomView.mode);
    }
}
