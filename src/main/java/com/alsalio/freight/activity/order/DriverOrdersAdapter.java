package com.alsalio.freight.activity.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsalio.android.user.adapter.PullListAdapter;
import com.alsalio.freight.R;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.order.OrderEntity;

import java.util.Date;
import java.util.List;

/**
 * Rows of the driver's orders: goods, date, price, state and route.
 */
class DriverOrdersAdapter extends PullListAdapter<OrderEntity> {

    static final String[] STATE_NAMES = {"已撤销", "待接单", "待装货", "配送中", "已完成"};

    final DriverOrdersActivity activity;

    DriverOrdersAdapter(Context context, DriverOrdersActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        DriverOrdersActivity.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_driver_order, parent, false);
            holder = activity.new ViewHolder();
            holder.container = (ViewGroup) convertView;
            holder.titleText = (TextView) convertView.findViewById(R.id.driver_order_title);
            holder.timeText = (TextView) convertView.findViewById(R.id.driver_order_time);
            holder.priceText = (TextView) convertView.findViewById(R.id.driver_order_price);
            holder.statusText = (TextView) convertView.findViewById(R.id.driver_order_status);
            holder.addressText = (TextView) convertView.findViewById(R.id.driver_order_address);
            convertView.setTag(holder);
        } else {
            holder = (DriverOrdersActivity.ViewHolder) convertView.getTag();
        }
        OrderEntity order = getItem(position);
        holder.titleText.setText(title(order));
        holder.timeText.setText(activity.dateFormat.format(new Date(order.getCreated() * 1000L)));
        holder.priceText.setText(order.getPrice() + "元");
        int state = order.getState();
        holder.statusText.setText(state >= 0 && state < STATE_NAMES.length ? STATE_NAMES[state] : "");
        List<AddressEntity> addresses = order.getAddressList();
        if (addresses != null && !addresses.isEmpty()) {
            holder.addressText.setText(addresses.get(0).getName() + " - "
                    + addresses.get(addresses.size() - 1).getName());
        } else {
            holder.addressText.setText("");
        }
        return convertView;
    }

    /** The goods name with its volume (方) and weight (吨) when set. */
    private String title(OrderEntity order) {
        StringBuilder sb = new StringBuilder(order.getGoodsName() == null ? "" : order.getGoodsName());
        if (order.getSize() > 0) {
            sb.append(' ').append(order.getSize()).append("方");
        }
        if (order.getWeight() > 0) {
            sb.append(' ').append(order.getWeight()).append("吨");
        }
        return sb.toString();
    }
}
