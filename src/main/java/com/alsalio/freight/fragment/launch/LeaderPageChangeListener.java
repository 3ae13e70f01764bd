/*
 * Keeps the guide's dot indicator and bubbles in step with the pager.
 */
package com.alsalio.freight.fragment.launch;

import android.support.v4.view.ViewPager;

import com.alsalio.android.user.widget.IndicationDotList;

class LeaderPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final LeaderFragment fragment;
    final IndicationDotList indicatorList;

    LeaderPageChangeListener(LeaderFragment fragment, IndicationDotList indicatorList) {
        this.fragment = fragment;
        this.indicatorList = indicatorList;
    }

    @Override
    public void onPageSelected(int position) {
        // Updates the dot before the bubbles, and showPage on page 1 also reveals the skip and
        // login buttons.
        indicatorList.select(position);
        fragment.showPage(position);
    }
}
