/*
 * Hosts the line selection screen: a one-page pager showing a TrunkDriverFragment built with the
 * incoming order. onCreate logs an analytics event and sets up the pager. Results arriving in
 * onHandlerResult are forwarded to the driver fragment or to any TrunkAdvFragment. Results from
 * child screens either finish with the published order or pass a chosen line to the fragment. The
 * adapter and both result paths share the driverFragment field, so setupPager must run before
 * them.
 */
package com.alsalio.freight.activity.drivergroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.alsalio.android.user.util.Logger;
import com.alsalio.freight.R;
import com.alsalio.freight.fragment.TrunkDriverFragment;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.entity.InterCityLineEntity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.TabPageIndicator;

import java.util.HashMap;

public class TrunkSelectActivity extends BaseActivity {

    /**
     * Log tag for the coupon result messages.
     */
    private static final String TAG = TrunkSelectActivity.class.getSimpleName();

    private TrunkDriverFragment driverFragment;// 司机

    private OrderEntity order;// 订单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trunk_line_select);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Event", "LineSelectPage");
        // Reports the LineSelectPage event, with an Event entry of the same name.
        MobclickAgent.onEvent(TrunkSelectActivity.this, "LineSelectPage", map);
        setTitleText("选择专线");
        setupPager();
    }

    private void setupPager() {
        // After recreation the fragment manager already holds the old fragment, and reusing it
        // avoids a second copy beside the restored one.
        TrunkDriverFragment restored = findDriverFragment();
        driverFragment = restored != null ? restored : new TrunkDriverFragment();

        order = (OrderEntity) getIntent().getSerializableExtra("order");
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", order);
        // Only a new fragment gets arguments, so a restored one keeps the bundle it was saved
        // with.
        if (restored == null) {
            driverFragment.setArguments(bundle);
        }
        // The adapter returns driverFragment, so the field must be assigned before this point.
        TrunkPagerAdapter adapter = new TrunkPagerAdapter(getSupportFragmentManager());
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        // The tab indicator is bound to the pager but hidden, since there is only one page.
        indicator.setVisibility(View.GONE);
        indicator.setViewPager(pager);
        pager.setCurrentItem(0);
        selectTab(0);
    }

    /** Returns the driver fragment the fragment manager restored, or null when there is none. */
    private TrunkDriverFragment findDriverFragment() {
        // The null check covers a manager that has no fragment list.
        java.util.List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // The first TrunkDriverFragment found is returned.
                if (fragment instanceof TrunkDriverFragment) {
                    return (TrunkDriverFragment) fragment;
                }
            }
        }
        return null;
    }

    /** Shows the page at position (the indicator is hidden, so the pager alone tells the tab). */
    private void selectTab(int position) {
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // Skips the call when the pager is already on position, so selectTab(0) right after
        // setCurrentItem(0) does nothing.
        if (pager.getCurrentItem() != position) {
            pager.setCurrentItem(position);
        }
    }

    @Override
    public void onError(int code, String msg, AsynEventException ex) {
        super.onError(code, msg, ex);
    }

    @Override
    public void onHandlerResult(int code, Object data) {
        super.onHandlerResult(code, data);
        switch (code) {
            // For code 513, data must be a HashMap, and it is dropped while driverFragment is
            // null.
            case 513:
                HashMap resultM = (HashMap) data;
                if (driverFragment != null) {
                    driverFragment.onLinesLoaded(resultM);
                }
                break;
            case 514:
                // The yellow pages of TrunkAdvFragment.loadAdvList come here; they are its list's.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    // Every TrunkAdvFragment present gets the same data, cast to a raw List.
                    if (fragment instanceof com.alsalio.freight.fragment.TrunkAdvFragment) {
                        ((com.alsalio.freight.fragment.TrunkAdvFragment) fragment).onAdvLoaded((java.util.List) data);
                    }
                }
                break;
            case 1809:
                // A null or false result is logged as a coupon failure, and true as success.
                if (data != null && (Boolean) data) {
                    Logger.getInstance().info(TAG, "获取优惠券成功");
                } else {
                    Logger.getInstance().error(TAG, "获取优惠券失败");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("LGC", "Activity onActivityResult ");
        switch (requestCode) {
            // For 4098 with result data, the returned order becomes this screen's result under
            // code 8194 and the screen closes. Without data nothing happens.
            case 4098:
                if (data != null) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("Event", "LongPublishSuccess");
                    // This uses the same event id as onCreate, but with Event set to
                    // LongPublishSuccess.
                    MobclickAgent.onEvent(TrunkSelectActivity.this, "LineSelectPage", map);
                    order = (OrderEntity) data.getSerializableExtra("order");
                    setResult(8194, new Intent().putExtra("order", order));
                    finish();
                }
                break;
            // The line detail's 下单 hands its line back: it is chosen for the order and paid.
            // Assumes driverFragment is set, which setupPager always does in onCreate.
            case 4103:
                if (data != null) {
                    // The line arrives under the "data" extra and is handed to the fragment's
                    // selectLine.
                    InterCityLineEntity entity = (InterCityLineEntity) data.getSerializableExtra("data");
                    driverFragment.selectLine(entity);
                }
                break;
        }
    }

    /**
     * Serves the pager's pages, with getItem returning driverFragment for any index.
     */
    public class TrunkPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        /**
         * Two titles exist, but getCount limits the pager to index 0, so only the first is read.
         */
        String[] titles = new String[]{"干线", "黄页"};

        public TrunkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return driverFragment;
        }

        // only the first tab is shown
        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
