/*
 * Sizes the add-driver panel to fill the content area below its top margin, plus the activity's
 * extra height.
 */
package com.alsalio.freight.activity.drivergroup;

import android.widget.FrameLayout;

class LayoutHeightRunnable implements Runnable {

    final AddDriverActivity activity;

    LayoutHeightRunnable(AddDriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FrameLayout.LayoutParams parameters = (FrameLayout.LayoutParams) activity.panelView.getLayoutParams();
        // For example, content 1200, top margin 300 and extra 50 give a height of 950.
        parameters.height = activity.getContentHeight() - parameters.topMargin + activity.extraHeight;
        // Changing the params in place does not relayout by itself, hence requestLayout.
        activity.panelView.requestLayout();
    }
}
