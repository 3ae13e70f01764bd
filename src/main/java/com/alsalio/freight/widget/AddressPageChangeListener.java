/*
 * Ties ViewPager page selection to the widget's unload mode: page 0 turns it off and any other
 * index turns it on. Both scroll callbacks are empty, so only onPageSelected changes the mode.
 */
package com.alsalio.freight.widget;

import android.support.v4.view.ViewPager;

/**
 * 页面切换监听器，选中第一页以外的页面时打开卸货模式
 */
class AddressPageChangeListener implements ViewPager.OnPageChangeListener {

    final AddressInfoWidget widget;

    AddressPageChangeListener(AddressInfoWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0)
            widget.setUnloadMode(false);
        else
            widget.setUnloadMode(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
