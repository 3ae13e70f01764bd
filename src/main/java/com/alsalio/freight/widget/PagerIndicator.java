package com.alsalio.freight.widget;

import android.support.v4.view.ViewPager;

/**
 * An indicator bound to a ViewPager that follows its pages.
 */
interface PagerIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);

    void setCurrentItem(int item);

    /**
     * Rebuilds the indicator from the pager's adapter.
     */
    void populate();
}
