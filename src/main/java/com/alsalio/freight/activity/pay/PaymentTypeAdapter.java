package com.alsalio.freight.activity.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.normandie.utils.AccountTypes;
import com.alsalio.odin.bridge.trade.dto.AvailPaymentTypeDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Rows of PaymentTypeActivity: the type's name, its free amount or why it cannot be used, and a mark on the current one. */
class PaymentTypeAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final int selectedType;
    private List<AvailPaymentTypeDTO> items = new ArrayList<AvailPaymentTypeDTO>();

    PaymentTypeAdapter(Context context, int selectedType) {
        this.inflater = LayoutInflater.from(context);
        this.selectedType = selectedType;
    }

    void setItems(List<AvailPaymentTypeDTO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_payment_type, parent, false);
        }
        AvailPaymentTypeDTO type = items.get(position);
        ((TextView) view.findViewById(R.id.item_payment_type_name)).setText(
                String.format(Locale.CHINA, "%s支付", AccountTypes.getAccountTypeName(type.getType())));
        TextView detail = (TextView) view.findViewById(R.id.item_payment_type_detail);
        if (type.isAvailable()) {
            detail.setText(String.format(Locale.CHINA, "可用 ￥%d", type.getAmount()));
        } else {
            detail.setText(type.getReason() == null ? "不可用" : type.getReason());
        }
        view.findViewById(R.id.item_payment_type_selected).setVisibility(
                type.getType() == selectedType ? View.VISIBLE : View.INVISIBLE);
        view.setEnabled(type.isAvailable());
        return view;
    }
}
