/*
 * Keeps the home banner's page indicator in step with the selected ViewPager page. While a page
 * scrolls, it asks the pager's parent not to intercept touch events.
 */
package com.alsalio.freight.fragment;

import android.support.v4.view.ViewPager;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        this.fragment.indicator.select(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every scroll callback, so the parent keeps being told not to take over the
        // horizontal drag for its whole length.
        this.fragment.viewPager.getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
