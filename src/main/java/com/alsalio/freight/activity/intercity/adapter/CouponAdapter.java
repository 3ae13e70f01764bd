package com.alsalio.freight.activity.intercity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.freight.R;
import com.alsalio.odin.bridge.activity.dto.entity.CouponEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专线商的卡券列表: one row per coupon (name, amount, rule, how many were taken and used). The
 * coupon type given is the list the rows come from (2: current coupons, otherwise expired ones);
 * setCardEnabled greys the cards when the shop may not hand out coupons.
 */
public abstract class CouponAdapter<T> extends BaseAdapter {

    protected final BaseActivityNoTitle context;
    protected final int couponType;
    private final List<T> items = new ArrayList<T>();
    private boolean cardEnabled = true;
    private OnLastStatusListenr onLastStatusListener;

    public CouponAdapter(BaseActivityNoTitle context, int couponType) {
        this.context = context;
        this.couponType = couponType;
    }

    /** The coupon shown by the row of item. */
    protected abstract CouponEntity couponOf(T item);

    /** The line or scope the coupon of item is good for. */
    protected abstract String scopeOf(T item);

    public void setOnLastStatusListener(OnLastStatusListenr listener) {
        this.onLastStatusListener = listener;
    }

    public void addItems(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyStatus();
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyStatus();
        notifyDataSetChanged();
    }

    public void setCardEnabled(boolean enabled) {
        if (cardEnabled != enabled) {
            cardEnabled = enabled;
            notifyDataSetChanged();
        }
    }

    /** Tells the listener whether the list holds current (type 2) coupons. */
    private void notifyStatus() {
        if (onLastStatusListener != null) {
            onLastStatusListener.onStatusChange(couponType == 2 && !items.isEmpty());
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sp_coupon_item, parent, false);
        }
        T item = getItem(position);
        CouponEntity coupon = couponOf(item);
        TextView name = (TextView) convertView.findViewById(R.id.sp_coupon_name);
        TextView amount = (TextView) convertView.findViewById(R.id.sp_coupon_amount);
        TextView rule = (TextView) convertView.findViewById(R.id.sp_coupon_rule);
        TextView scope = (TextView) convertView.findViewById(R.id.sp_coupon_scope);
        TextView count = (TextView) convertView.findViewById(R.id.sp_coupon_count);
        if (coupon != null) {
            name.setText(coupon.getName());
            amount.setText("\uFFE5" + coupon.getDiscountAmount());
            rule.setText(ruleText(coupon.getRule()));
            count.setText("已领 " + coupon.getReceivedTotal() + "/" + coupon.getTotal() + "  已用 " + coupon.getUsedTotal());
        } else {
            name.setText("");
            amount.setText("");
            rule.setText("");
            count.setText("");
        }
        String scopeText = scopeOf(item);
        scope.setText(scopeText == null ? "" : scopeText);
        boolean enabled = cardEnabled && couponType == 2;
        convertView.setEnabled(enabled);
        convertView.setAlpha(enabled ? 1f : 0.5f);
        return convertView;
    }

    /** The rule is the JSON the coupon form writes ({"price": the order's minimum}): "满50元可用". */
    static String ruleText(String rule) {
        try {
            return "满" + new org.json.JSONObject(rule).optInt("price") + "元可用";
        } catch (Exception e) {
            return rule == null ? "" : rule;
        }
    }

    /** Reports whether the list holds current coupons after each change. */
    public interface OnLastStatusListenr {
        void onStatusChange(boolean status);
    }
}
