package com.alsalio.freight.activity;

import android.os.Bundle;

import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.freight.R;

/**
 * 我要发货: opened from the empty order list; the user picks a whole truck (整车) or part load
 * (零担) order, which opens the order form. The list reloads when the user comes back (result
 * PUBLISHED for the list's request 1000).
 */
public class PublishOrderActivity extends BaseActivity {

    /** The result the order list reloads on. */
    static final int PUBLISHED = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_order);
        setTitleText("我要发货");
        findViewById(R.id.publish_order_whole_tv).setOnClickListener(new PublishTypeClickListener(this, "whole"));
        findViewById(R.id.publish_order_part_tv).setOnClickListener(new PublishTypeClickListener(this, "part"));
    }
}
