package com.alsalio.normandie.ui.widget.newlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickForwarder implements View.OnClickListener {

    final BaseRecyclerAdapter.OnItemClickListener listener;
    final RecyclerView.ViewHolder holder;

    ItemClickForwarder(BaseRecyclerAdapter.OnItemClickListener listener, RecyclerView.ViewHolder holder) {
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            listener.onItemClick(v, position);
        }
    }
}
