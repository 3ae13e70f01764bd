package com.alsalio.normandie.ui.widget.newlist;

import android.support.v7.widget.RecyclerView;

class BottomScrollListener extends RecyclerView.OnScrollListener {

    final UISwipeRefreshLayout4Recycler layout;

    BottomScrollListener(UISwipeRefreshLayout4Recycler layout) {
        this.layout = layout;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            layout.onListScrolled(recyclerView);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            layout.onListScrolled(recyclerView);
        }
    }
}
