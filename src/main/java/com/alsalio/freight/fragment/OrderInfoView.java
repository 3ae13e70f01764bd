package com.alsalio.freight.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsalio.freight.R;

/**
 * The order's options under the address panel: the time row (用车时间 for a full load, 送货时间
 * for part load), the car options row (full load only), receipt, appointed drivers and price.
 */
public class OrderInfoView extends LinearLayout {

    public OrderInfoView(Context context) {
        super(context);
    }

    public OrderInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A full load names the time the car is used, part load the delivery time. */
    void setFullLoad(boolean fullLoad) {
        ((TextView) findViewById(R.id.custom_order_time_label)).setText(fullLoad ? "用车时间" : "送货时间");
    }

    /** Shows or hides the car options row. */
    void setShowCarOptions(boolean show) {
        findViewById(R.id.custom_order_option_cb).setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
