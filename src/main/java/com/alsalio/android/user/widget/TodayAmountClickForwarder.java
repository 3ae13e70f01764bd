/*
 * Forwards clicks from its view to WelcomeLayout's clickListener as it stands at click time, and
 * skips them while that field is null.
 */
package com.alsalio.android.user.widget;

import android.view.View;

class TodayAmountClickForwarder implements View.OnClickListener {
    final WelcomeLayout layout;

    TodayAmountClickForwarder(WelcomeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.clickListener != null) {
            layout.clickListener.onClick(v);
        }
    }
}
