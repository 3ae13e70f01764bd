package com.alsalio.freight.widget;

import android.view.View;

/**
 * Scrolls the indicator so the given tab sits in the middle.
 */
class TabScrollRunnable implements Runnable {

    final TabPageIndicator indicator;
    final View tabView;

    TabScrollRunnable(TabPageIndicator indicator, View tabView) {
        this.indicator = indicator;
        this.tabView = tabView;
    }

    @Override
    public void run() {
        final int scrollPos = tabView.getLeft() - (indicator.getWidth() - tabView.getWidth()) / 2;
        indicator.smoothScrollTo(scrollPos, 0);
        indicator.tabSelector = null;
    }
}
