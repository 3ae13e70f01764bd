package com.alsalio.android.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class ProgressDetailListener implements View.OnClickListener {

    final Context context;
    final Class<?> detailClass;
    final String orderId;

    ProgressDetailListener(Context context, Class<?> detailClass, String orderId) {
        this.context = context;
        this.detailClass = detailClass;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, detailClass);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }
}
