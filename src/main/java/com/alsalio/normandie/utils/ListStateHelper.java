package com.alsalio.normandie.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alsalio.normandie.ui.widget.newlist.UISwipeRefreshLayout4Recycler;

/**
 * Keeps a paged RecyclerView list and its state views in step with loading: an empty list shows
 * the loading, error or empty view instead of the list; a list with rows shows the refresh
 * spinner while loading. Load-more stays enabled while pages come back full.
 */
public class ListStateHelper {

    private final UISwipeRefreshLayout4Recycler swipeLayout;
    private final RecyclerView recyclerView;
    private StateViewSwitcher switcher;
    private int pageSize;

    public ListStateHelper(UISwipeRefreshLayout4Recycler swipeLayout, RecyclerView recyclerView) {
        this.swipeLayout = swipeLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * @param stateView the loading / error view (with reload_button and loading_view)
     * @param emptyView shown when a load brings no rows
     */
    public void setStateViews(View stateView, View emptyView) {
        switcher = new StateViewSwitcher(swipeLayout, stateView, emptyView, !isEmpty(), false);
    }

    public void bindStateViews(View stateView, View emptyView) {
        setStateViews(stateView, emptyView);
    }

    public void onLoadStart(int pageIndex, int pageSize) {
        this.pageSize = pageSize;
        if (isEmpty()) {
            if (switcher != null) {
                switcher.showLoading();
            }
        } else if (!swipeLayout.isLoading()) {
            swipeLayout.setRefreshing(true);
        }
    }

    /**
     * @param count rows the page brought; a full page leaves load-more on
     */
    public void onLoadComplete(int count) {
        stopLoading();
        swipeLayout.setLoadMoreEnabled(count > 0 && count >= pageSize);
        if (switcher != null) {
            if (isEmpty()) {
                switcher.showEmpty();
            } else {
                switcher.showContent();
            }
        }
    }

    public void onLoadError() {
        stopLoading();
        if (switcher != null) {
            if (isEmpty()) {
                switcher.showError();
            } else {
                switcher.showContent();
            }
        }
    }

    private void stopLoading() {
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoading(false);
    }

    private boolean isEmpty() {
        return recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0;
    }
}
