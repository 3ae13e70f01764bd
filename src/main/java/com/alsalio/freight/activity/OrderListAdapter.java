package com.alsalio.freight.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alsalio.android.user.entity.OrderEntity;
import com.alsalio.freight.R;
import com.alsalio.normandie.entity.AddressEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stops of the order the details screen shows (the "data" extra): the loading address first,
 * then the unloading ones. The order is read when the list first asks, after onCreate.
 */
class OrderListAdapter extends BaseAdapter {

    final DetailsActivity activity;
    List<AddressEntity> addresses;

    OrderListAdapter(DetailsActivity activity) {
        this.activity = activity;
    }

    private List<AddressEntity> addresses() {
        if (addresses == null) {
            addresses = new ArrayList<AddressEntity>();
            OrderEntity order = (OrderEntity) activity.getIntent().getSerializableExtra("data");
            if (order != null) {
                addresses.addAll(order.getSenders());
                addresses.addAll(order.getReceivers());
            }
        }
        return addresses;
    }

    @Override
    public int getCount() {
        return addresses().size();
    }

    @Override
    public Object getItem(int position) {
        return addresses().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.widget_item_bill, parent, false);
        }
        AddressEntity address = addresses().get(position);
        ((TextView) convertView.findViewById(R.id.widget_item_bill_key)).setText(address.getId() == 0 ? "装货地" : "卸货地");
        String text = address.getName() == null ? "" : address.getName();
        if (address.getAddress() != null && !address.getAddress().equals(text)) {
            text += "  " + address.getAddress();
        }
        ((TextView) convertView.findViewById(R.id.widget_item_bill_value)).setText(text);
        return convertView;
    }
}
