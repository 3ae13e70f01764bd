package com.alsalio.android.user.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseFragment;

/**
 * 分页页面: a ViewPager with a title strip over the pages that the subclass creates.
 */
public abstract class AbstPagerFragment extends BaseFragment {

    protected ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_abst_pager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.abst_pager);
        viewPager.setAdapter(new PagerFragmentAdapter(getChildFragmentManager(), createFragments(), createTitles()));
        viewPager.setOnPageChangeListener(new PagerSelectedListener(this));
    }

    protected abstract BaseFragment[] createFragments();

    /**
     * The page titles, in the order of createFragments.
     */
    protected abstract String[] createTitles();

    /**
     * Called when the user moves to another page.
     */
    public void onPageSelected(int position) {
    }
}
