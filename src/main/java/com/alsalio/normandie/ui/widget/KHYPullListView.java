package com.alsalio.normandie.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 下拉刷新列表。除 PullToRefreshListView 的方法外，可用 OnPullListener 只接收刷新事件。
 */
public class KHYPullListView extends PullToRefreshListView {

    public interface OnPullListener {
        void onPullRefresh();
    }

    public KHYPullListView(Context context) {
        super(context);
    }

    public KHYPullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KHYPullListView(Context context, Mode mode) {
        super(context, mode);
    }

    /**
     * Replaces any refresh listener set before; either pull direction reports onPullRefresh.
     */
    public void setOnPullListener(OnPullListener listener) {
        setOnRefreshListener(new PullRefreshForwarder(listener));
    }
}
