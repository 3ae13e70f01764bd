package com.alsalio.freight.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.alsalio.android.user.entity.OrderEntity;

import java.util.ArrayList;
import java.util.List;

/** The orders of a batch payment, one row each; a row's click selects it for the batch. */
class BatchPayAdapter extends BaseAdapter {

    final BatchPayActivity host;
    final List<OrderEntity> orders = new ArrayList<OrderEntity>();

    BatchPayAdapter(BatchPayActivity host) {
        this.host = host;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BatchPayActivity.ItemHolder holder;
        if (convertView == null) {
            holder = host.new ItemHolder();
            holder.container = new LinearLayout(parent.getContext());
            holder.container.setTag(holder);
            holder.container.setOnClickListener(host.clickListener);
            convertView = holder.container;
        }
        return convertView;
    }
}
