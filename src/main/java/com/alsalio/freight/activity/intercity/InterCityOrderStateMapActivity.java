/*
 * Opens an intercity order as two tabs, order state then map, on top of OrderStateAndMapActivity.
 * The order travels in the intent as a Serializable and is placed in a single Bundle that both tab
 * fragments receive. An ACTION extra makes the map the opening tab.
 */
package com.alsalio.freight.activity.intercity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alsalio.android.user.activity.OrderStateAndMapActivity;
import com.alsalio.freight.fragment.InterCityMapFragement;
import com.alsalio.freight.fragment.launch.IntercityOrderStateFragment;
import com.alsalio.normandie.entity.OrderDetailEntity;
import com.umbra.util.StringUtil;

public class InterCityOrderStateMapActivity extends OrderStateAndMapActivity {

    protected OrderDetailEntity order;

    private String action;

    private Bundle fragmentArgs;

    /** Opens the order's state and map tabs. */
    public static void start(Activity activity, OrderDetailEntity order) {
        Intent intent = new Intent(activity, InterCityOrderStateMapActivity.class);
        intent.putExtra("order", order);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        this.order = (OrderDetailEntity) getIntent().getSerializableExtra("order");
        // start never sets ACTION, so launches through start open on the state tab.
        this.action = getIntent().getStringExtra("ACTION");
        this.fragmentArgs = new Bundle();
        // With no order a tip is shown and finish is called, and fragmentArgs stays empty.
        if (order == null) {
            showTips("订单数据不能为空");
            finish();
        } else {
            fragmentArgs.putSerializable("order", order);
        }
    }

    @Override
    protected TabItem[] getTabItems() {
        // Both tabs are given the same Bundle instance, so they read the same order.
        return new TabItem[] { new TabItem(IntercityOrderStateFragment.class, fragmentArgs),
                new TabItem(InterCityMapFragement.class, fragmentArgs) };
    }

    // 带有 ACTION 时默认显示地图页
    @Override
    protected int getDefaultTab() {
        return StringUtil.isEmpty(action) ? 0 : 1;
    }
}
