package com.alsalio.android.user.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alsalio.android.user.base.BaseFragment;

class PagerFragmentAdapter extends FragmentPagerAdapter {

    final BaseFragment[] fragments;

    final String[] titles;

    PagerFragmentAdapter(FragmentManager manager, BaseFragment[] fragments, String[] titles) {
        super(manager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
