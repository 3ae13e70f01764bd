/*
 * Drives a swipe layout's refresh and load-more indicators and a footer state switcher from
 * RecyclerView scroll events. updatePosition records the visible range and may start a refresh;
 * onScrollStateChanged ends the indicators and enables load-more once the last recorded item is
 * fully shown; onLoadComplete ends loading. Methods that read the adapter need it set on the
 * recycler view first.
 */
package com.alsalio.normandie.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alsalio.normandie.ui.widget.newlist.UISwipeRefreshLayout4Recycler;

public class LoadMoreHelper {

	private UISwipeRefreshLayout4Recycler swipeLayout;
	private RecyclerView recyclerView;
	/**
	 * If setFooterViews was not called first, the first callback creates this lazily with no
	 * footer views; initialFlag is never assigned here, so it is passed as false.
	 */
	private StateViewSwitcher loadMoreState;
	private int firstPosition = -1;
	private int lastPosition = -1;
	/**
	 * A list with this many items or fewer, 0 by default, counts as empty.
	 */
	private int itemCountThreshold = 0;
	private boolean initialFlag;
	
	public LoadMoreHelper(UISwipeRefreshLayout4Recycler swipeLayout, RecyclerView recyclerView) {
		this.swipeLayout = swipeLayout;
		this.recyclerView = recyclerView;
	}
	
	public void setFooterViews(View footerLoadingView, View footerEmptyView) {
		// The fourth switcher argument is false only when the adapter holds exactly the threshold
		// count.
		if (recyclerView.getAdapter().getItemCount() == itemCountThreshold) {
			this.loadMoreState = new StateViewSwitcher(this.swipeLayout, footerLoadingView, footerEmptyView, false, false);
		} else {
			this.loadMoreState = new StateViewSwitcher(this.swipeLayout, footerLoadingView, footerEmptyView, true, false);
		}
	}
	
	public void resetPosition() {
		updatePosition(-1, -1);
	}
	
	public void updatePosition(int firstPosition, int lastPosition) {
		if (this.loadMoreState == null) {
			this.loadMoreState = new StateViewSwitcher(this.swipeLayout, null, null, true, initialFlag);
		}
		this.firstPosition = firstPosition;
		this.lastPosition = lastPosition;
		if (!this.swipeLayout.isRefreshing() && !this.swipeLayout.isLoading()) {
			if (this.recyclerView.getAdapter().getItemCount() <= this.itemCountThreshold) {
				this.loadMoreState.showLoading();
			} else if (firstPosition == 0) {
				this.swipeLayout.setRefreshing(true);
			}
		}
	}

	public void onScrollStateChanged(int lastCompletelyVisibleItemPosition) {
		if (this.loadMoreState == null) {
			this.loadMoreState = new StateViewSwitcher(this.swipeLayout, null, null, true, this.initialFlag);
		}
		if (this.swipeLayout.isRefreshing()) {
			this.swipeLayout.setRefreshing(false);
		}
		if (this.swipeLayout.isLoading()) {
			this.swipeLayout.setLoading(false);
		}
		if (this.recyclerView.getAdapter().getItemCount() <= this.itemCountThreshold) {
			this.loadMoreState.showEmpty();
			this.swipeLayout.setRefreshing(false);
			this.swipeLayout.setLoading(false);
		} else if (lastCompletelyVisibleItemPosition > -1) {
			this.loadMoreState.showContent();
			if (this.firstPosition > -1 && this.lastPosition > -1) {
				// With lastPosition 19, a fully visible item 19 enables load-more and item 17
				// disables it; nothing changes until a range has been recorded.
				if (lastCompletelyVisibleItemPosition >= this.lastPosition) {
					this.swipeLayout.setLoadMoreEnabled(true);
				} else {
					this.swipeLayout.setLoadMoreEnabled(false);
				}
			}
		}
	}
	
	public void onLoadComplete() {
		if (this.loadMoreState == null) {
			this.loadMoreState = new StateViewSwitcher(this.swipeLayout, null, null, true, this.initialFlag);
		}
		this.swipeLayout.setRefreshing(false);
		this.swipeLayout.setLoading(false);
		if (this.recyclerView.getAdapter().getItemCount() <= itemCountThreshold) {
			loadMoreState.showError();
		}
	}
	
	public void setFooterMessage(String message) {
		if (this.loadMoreState != null) {
			loadMoreState.setEmptyMessage(message);
		}
	}
}
