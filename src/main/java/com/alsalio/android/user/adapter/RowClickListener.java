package com.alsalio.android.user.adapter;

import android.view.View;

class RowClickListener implements View.OnClickListener {

    final PullListAdapter.OnItemListener listener;
    final int position;
    final Object item;

    RowClickListener(PullListAdapter.OnItemListener listener, int position, Object item) {
        this.listener = listener;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(position, item);
    }
}
