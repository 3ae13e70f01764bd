package com.alsalio.freight.widget;

import android.view.View;

/**
 * Moves the pager to the clicked tab; a click on the tab already shown is reported to the
 * indicator's TabSelectedListener.
 */
class TabClickListener implements View.OnClickListener {

    final TabPageIndicator indicator;

    TabClickListener(TabPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View view) {
        TabPageIndicator.TabView tabView = (TabPageIndicator.TabView) view;
        int oldSelected = indicator.viewPager.getCurrentItem();
        int newSelected = tabView.getTabIndex();
        indicator.viewPager.setCurrentItem(newSelected);
        if (oldSelected == newSelected && indicator.tabSelectedListener != null) {
            indicator.tabSelectedListener.onTabSelected(newSelected);
        }
    }
}
