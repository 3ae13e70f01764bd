/*
 * Hosts the dispatch screen: a ViewPager with two tabs, drivers at position 0 and groups (车队) at
 * position 1, linked to a TabLayout. The "data" ChoosedDriverData extra from the launching Intent
 * goes to both list fragments as their arguments. When that data marks a group result, the pager
 * opens on the group tab. The activity holds both fragments in fields that the adapter constructor
 * sets.
 */
package com.alsalio.freight.activity.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alsalio.freight.R;
import com.alsalio.freight.activity.drivergroup.ChoosedDriverData;
import com.alsalio.android.user.base.BaseActivityNoTitle;

/**
 *
 * 派单界面
 */
public class DriverAppointActivity extends BaseActivityNoTitle {

    private View rightButton;
    private TabLayout tabLayout;
    ViewPager pager;

    /**
     * Set in the TabPagerAdapter constructor. After a restore these point at the fragments the
     * FragmentManager re-created, not at the fresh instances built first.
     */
    DriverListAppointFragment driverFragment;
    DriverGroupListAppointFragment groupFragment;

    /** 创建派单界面 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_appoint);
        initViews();
    }

    private void initViews(){
        findViewById(R.id.head_left_button).setOnClickListener(new HeadLeftClickListener(this));
        // setupWithViewPager reads the pager's adapter, so it comes after setAdapter. The two tabs
        // take their labels from getPageTitle.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(pager);

        rightButton = findViewById(R.id.head_right_button);
        rightButton.setOnClickListener(new HeadRightClickListener(this));
        // 上次选择的是车队时切换到车队页
        ChoosedDriverData data = (ChoosedDriverData)getIntent().getSerializableExtra("data");
        if (data != null && data.isGroupResult) {
            // Position 1 is the group tab, matching getItem.
            pager.setCurrentItem(1);
        }
    }

    class TabPagerAdapter extends FragmentPagerAdapter {
        String[] titles = new String[]{"司机", "车队"};

        /** 创建司机和车队两个列表页 */
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            // Both fragments get this same Bundle, which holds the Intent's "data" extra.
            Bundle bundle = new Bundle();
            bundle.putSerializable("data",getIntent().getSerializableExtra("data"));
            driverFragment = new DriverListAppointFragment();
            driverFragment.setArguments(bundle);
            groupFragment = new DriverGroupListAppointFragment();
            groupFragment.setArguments(bundle);
            // A restored screen's pager shows the fragments the fragment manager brought back.
            if (fm.getFragments() != null) {
                for (Fragment restored : fm.getFragments()) {
                    if (restored instanceof DriverListAppointFragment) {
                        driverFragment = (DriverListAppointFragment) restored;
                    } else if (restored instanceof DriverGroupListAppointFragment) {
                        groupFragment = (DriverGroupListAppointFragment) restored;
                    }
                }
            }
        }

        /** 选择item */
        @Override
        public Fragment getItem(int position) {
            // Returns the kept instances instead of building new ones. FragmentPagerAdapter calls
            // getItem only when the manager has no fragment tagged for that position.
            return position == 0 ? driverFragment : groupFragment;
        }

        /** 页面数量 */
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position is 0 or 1, matching getCount.
            return titles[position];
        }
    }

}
