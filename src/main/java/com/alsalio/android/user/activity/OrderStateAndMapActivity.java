package com.alsalio.android.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseActivity;

/**
 * 订单状态与地图: two tabs, the order's state and its map, each a fragment the subclass names
 * (getTabItems, in that order) with its arguments. initData runs first and may finish the page;
 * getDefaultTab picks the tab shown first. The close button finishes the page. The tabs are
 * BaseFragments, so the page is a BaseActivity (with its title bar hidden).
 */
public abstract class OrderStateAndMapActivity extends BaseActivity {

    private TabItem[] tabItems;
    private Fragment[] fragments;
    private TextView[] tabViews;
    int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page has its own header: the close button and the tabs.
        hideActionBar();
        setContentView(R.layout.activity_order_state_and_map);
        findViewById(R.id.order_state_map_close).setOnClickListener(new CloseClickListener(this));
        initData();
        if (isFinishing()) {
            return;
        }
        tabItems = getTabItems();
        fragments = new Fragment[tabItems.length];
        tabViews = new TextView[] { (TextView) findViewById(R.id.order_state_map_tab_state),
                (TextView) findViewById(R.id.order_state_map_tab_map) };
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setOnClickListener(new StateMapTabClickListener(this, i));
        }
        showTab(getDefaultTab());
    }

    /** Reads the page's data (from the intent); may finish the page. */
    protected abstract void initData();

    /** The state tab, then the map tab. */
    protected abstract TabItem[] getTabItems();

    /** The tab shown first: 0 the state, 1 the map. */
    protected int getDefaultTab() {
        return 0;
    }

    /** Shows tab index; its fragment is made once, with its TabItem's arguments. */
    final void showTab(int index) {
        if (index < 0 || index >= tabItems.length || index == currentTab) {
            return;
        }
        if (fragments[index] == null) {
            fragments[index] = Fragment.instantiate(this, tabItems[index].fragmentClass.getName(), tabItems[index].args);
        }
        replaceFragment(R.id.order_state_map_container, fragments[index]);
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
            tabViews[i].setAlpha(i == index ? 1f : 0.6f);
        }
        currentTab = index;
    }

    /** One tab: the fragment class and its arguments. */
    public static class TabItem {
        public final Class<? extends Fragment> fragmentClass;
        public final Bundle args;

        public TabItem(Class<? extends Fragment> fragmentClass, Bundle args) {
            this.fragmentClass = fragmentClass;
            this.args = args;
        }
    }
}
