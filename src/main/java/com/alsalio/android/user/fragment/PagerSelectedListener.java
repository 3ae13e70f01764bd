package com.alsalio.android.user.fragment;

import android.support.v4.view.ViewPager;

class PagerSelectedListener extends ViewPager.SimpleOnPageChangeListener {

    final AbstPagerFragment fragment;

    PagerSelectedListener(AbstPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.onPageSelected(position);
    }
}
