package com.alsalio.freight.activity.intercity.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.activity.intercity.CouponManageActivity;
import com.alsalio.freight.activity.intercity.LineAuthActivity;
import com.alsalio.freight.activity.intercity.LineSettingActivity;
import com.alsalio.freight.activity.intercity.SPLineListActivity;
import com.alsalio.freight.activity.intercity.ShopManagerActicity;

/**
 * 店铺管理宫格: 我的专线 (with the count of new orders on the lines), 优惠券, 专线设置, 专线认证.
 * Tapping an entry opens its screen; release() lets the screen go when it is destroyed.
 */
public class ShopManagerAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private static final int ENTRY_LINES = 0;
    private static final int ENTRY_COUPONS = 1;
    private static final int ENTRY_SETTINGS = 2;
    private static final int ENTRY_AUTH = 3;
    private static final String[] TITLES = {"我的专线", "优惠券", "专线设置", "专线认证"};

    private ShopManagerActicity activity;
    private int newOrders;

    public ShopManagerAdapter(ShopManagerActicity activity) {
        this.activity = activity;
    }

    /** The count of new orders shown on 我的专线; 0 hides it. */
    public void setNewOrders(int newOrders) {
        if (this.newOrders != newOrders) {
            this.newOrders = newOrders;
            notifyDataSetChanged();
        }
    }

    public void release() {
        activity = null;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public String getItem(int position) {
        return TITLES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_manager_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.shop_manager_item_title)).setText(TITLES[position]);
        TextView badge = (TextView) convertView.findViewById(R.id.shop_manager_item_badge);
        if (position == ENTRY_LINES && newOrders > 0) {
            badge.setText(newOrders > 99 ? "99+" : String.valueOf(newOrders));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity == null) {
            return;
        }
        switch (position) {
        case ENTRY_LINES:
            SPLineListActivity.start(activity);
            break;
        case ENTRY_COUPONS:
            activity.startActivity(new Intent(activity, CouponManageActivity.class));
            break;
        case ENTRY_SETTINGS:
            LineSettingActivity.start(activity);
            break;
        case ENTRY_AUTH:
            LineAuthActivity.start(activity, false);
            break;
        default:
            break;
        }
    }
}
