package com.alsalio.freight.activity;

import android.view.View;

import com.alsalio.freight.activity.delivery.CustomOrderActivity2;

/**
 * Opens the order form of one kind ("whole" or "part") and closes the choice, telling the order
 * list to reload.
 */
class PublishTypeClickListener implements View.OnClickListener {

    final PublishOrderActivity activity;
    final String from;

    PublishTypeClickListener(PublishOrderActivity activity, String from) {
        this.activity = activity;
        this.from = from;
    }

    @Override
    public void onClick(View v) {
        CustomOrderActivity2.startWithFrom(activity, from);
        activity.setResult(PublishOrderActivity.PUBLISHED);
        activity.finish();
    }
}
