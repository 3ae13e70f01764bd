package com.alsalio.normandie.ui.widget.newlist;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新加上拉加载：记录"加载更多"是否允许、是否正在加载，到底时通知 OnLoadMoreListener。
 * 何时算到底由子类决定。
 */
public class UISwipeRefreshLayout extends SwipeRefreshLayout {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean loadMoreEnabled = true;

    public UISwipeRefreshLayout(Context context) {
        super(context);
    }

    public UISwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /**
     * Starts a load when one is allowed and neither a refresh nor a load is running.
     */
    protected void loadMore() {
        if (loadMoreListener != null && loadMoreEnabled && !loading && !isRefreshing()) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }
}
