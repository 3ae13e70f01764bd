package com.alsalio.normandie.ui.widget.newlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 包着 RecyclerView 的下拉刷新布局：列表滚到底时加载更多。
 */
public class UISwipeRefreshLayout4Recycler extends UISwipeRefreshLayout {

    public interface RecyclerLoadMoreListener extends OnLoadMoreListener {
    }

    private RecyclerView recyclerView;

    public UISwipeRefreshLayout4Recycler(Context context) {
        super(context);
    }

    public UISwipeRefreshLayout4Recycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshColors(int colorRes1, int colorRes2) {
        setColorSchemeResources(colorRes1, colorRes2);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (recyclerView == null) {
            recyclerView = findRecyclerView(this);
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(new BottomScrollListener(this));
            }
        }
    }

    /**
     * Called on scroll: loads more once the list cannot scroll further down.
     */
    final void onListScrolled(RecyclerView view) {
        if (view.getAdapter() != null && view.getAdapter().getItemCount() > 0
                && !view.canScrollVertically(1)) {
            loadMore();
        }
    }

    private static RecyclerView findRecyclerView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findRecyclerView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
