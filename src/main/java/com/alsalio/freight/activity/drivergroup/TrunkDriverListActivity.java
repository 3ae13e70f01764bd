/*
 * Hosts the trunk-driver list as the single page of a ViewPager. initViews creates one
 * TrunkDriverListFragment with the "from" argument set and hands it to a one-page
 * FragmentPagerAdapter. The hidden tab indicator is still bound to the pager, so page changes
 * reach TrunkDriverListPageChangeListener. setVisibilityAt records a visibility per position and
 * applies it to the one shared hint view.
 */
package com.alsalio.freight.activity.drivergroup;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.fragment.TrunkDriverListFragment;
import com.alsalio.android.user.base.BaseActivity;
import com.viewpagerindicator.TabPageIndicator;

/**
 * 干线司机列表
 */
public class TrunkDriverListActivity extends BaseActivity {

    TextView hintTv;
    private TabPageIndicator tabIndicator;
    private ViewPager viewPager;
    private TrunkDriverListActivity.TrunkPagerAdapter pagerAdapter;

    private TrunkDriverListFragment driverListFragment;

    /**
     * default = true;
     */
    boolean enabled = true;
    /**
     * One slot per position that setVisibilityAt may be called with; both start hidden.
     */
    int[] visibilities = new int[]{View.GONE, View.GONE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trunk_driver_list);
        initViews();
    }

    private void initViews() {
        setHeaderTitle("选择司机");

        hintTv = (TextView) findViewById(R.id.hint);
        setHeaderRightVisibility(View.GONE);

        tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
        // Hidden because there is only one tab, but still bound to the pager below so it forwards
        // page changes.
        tabIndicator.setVisibility(View.GONE);

        Bundle arguments = new Bundle();
        // Arguments are set before the fragment is handed to the adapter, so they are in place
        // when the fragment is attached.
        arguments.putInt("from", 6);

        driverListFragment = new TrunkDriverListFragment();
        driverListFragment.setArguments(arguments);

        viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new TrunkDriverListActivity
                .TrunkPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);

        tabIndicator.setOnPageChangeListener(new TrunkDriverListPageChangeListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * position must be 0 or 1, or the array write throws. The hint view is shared, so the last
     * call wins whatever its position.
     */
    public void setVisibilityAt(int position, int visibility) {
        visibilities[position] = visibility;
        hintTv.setVisibility(visibility);
    }

    public class TrunkPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        String[] titles = new String[]{"干线司机"};

        public TrunkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same fragment built in initViews for every position.
            return driverListFragment;
        }

        @Override
        public int getCount() {
            // Must match the single entry in titles, because getPageTitle indexes that array.
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
