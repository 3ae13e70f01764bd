/*
 * Keeps the trade list and the hint mutually exclusive after each adapter change. It stops the
 * loading animation, then shows the list when it has rows, or else the hint with its no-data text.
 */
package com.alsalio.freight.fragment.trading;

import android.view.View;

import com.alsalio.android.user.adapter.BaseDataAdapter;

class EmptyStateListener implements BaseDataAdapter.OnDataChangedListener {

	final BaseTradingFragment fragment;

	EmptyStateListener(BaseTradingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDataChanged() {
		fragment.stopHintAnimation();
		if (fragment.adapter.getCount() > 0) {
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.hintView.setVisibility(View.GONE);
		} else {
			fragment.listView.setVisibility(View.GONE);
			fragment.hintView.setVisibility(View.VISIBLE);
			fragment.hintView.setText("暂无数据");
		}
	}

}
