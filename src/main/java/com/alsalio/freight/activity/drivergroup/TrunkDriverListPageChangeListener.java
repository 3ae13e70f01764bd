/*
 * Listens to page changes on the driver list pager but ignores every event, so paging has no side
 * effects here.
 */
package com.alsalio.freight.activity.drivergroup;

import android.support.v4.view.ViewPager;

class TrunkDriverListPageChangeListener implements ViewPager.OnPageChangeListener {
    final TrunkDriverListActivity activity;

    TrunkDriverListPageChangeListener(TrunkDriverListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ignore it
    }

    @Override
    public void onPageSelected(int position) {
        // ignore it
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // ignore it
    }
}
