package com.alsalio.freight.activity.intercity.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.intercity.verify.OrderVerifyActivity;
import com.alsalio.freight.fragment.SPLineOrderFragment;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.order.OrderEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专线订单: the orders of a line. Tapping one selects it and opens its verification
 * (OrderVerifyActivity, request 16385); the fragment reloads the list when that comes back done.
 */
public class SPLineOrderAdapter extends BaseAdapter {

    /** Request code of the verification opened from a row; the fragment reloads on its result. */
    static final int REQUEST_VERIFY = 16385;

    private final BaseActivityNoTitle activity;
    private final SPLineOrderFragment fragment;
    private final List<OrderEntity> orders = new ArrayList<OrderEntity>();
    private String selectedOrderId;
    private int selectedPosition = -1;

    public SPLineOrderAdapter(BaseActivityNoTitle activity, SPLineOrderFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public void addItems(List<OrderEntity> list) {
        if (list != null) {
            orders.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        orders.clear();
        notifyDataSetChanged();
    }

    /** Loads the orders again from the first one. */
    public void reload() {
        fragment.onPullDownToRefresh(null);
    }

    /** Whether the order id at position is the one last opened. */
    public boolean isOrderSelected(String id, int position) {
        return id != null && id.equals(selectedOrderId) && position == selectedPosition;
    }

    final void openOrder(int position) {
        OrderEntity order = getItem(position);
        selectedOrderId = order.getOrderid();
        selectedPosition = position;
        Intent intent = new Intent(activity, OrderVerifyActivity.class);
        intent.putExtra("order", order);
        fragment.startActivityForResult(intent, REQUEST_VERIFY);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public OrderEntity getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.sp_line_order_item, parent, false);
        }
        OrderEntity order = getItem(position);
        ((TextView) convertView.findViewById(R.id.sp_order_number)).setText("订单号 " + order.getOrderNumber());
        List<AddressEntity> addresses = order.getAddressList();
        String route = "";
        if (addresses != null && addresses.size() > 0) {
            route = nameOf(addresses.get(0)) + " → " + nameOf(addresses.get(addresses.size() - 1));
        }
        ((TextView) convertView.findViewById(R.id.sp_order_route)).setText(route);
        ((TextView) convertView.findViewById(R.id.sp_order_price)).setText("\uFFE5" + order.getPrice());
        convertView.setSelected(isOrderSelected(order.getOrderid(), position));
        convertView.setOnClickListener(new OrderRowClickListener(this, position));
        return convertView;
    }

    private static String nameOf(AddressEntity address) {
        return address.getName() != null ? address.getName() : address.getAddress();
    }
}
