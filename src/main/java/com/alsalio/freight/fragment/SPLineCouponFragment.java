/*
 * Line coupon list built on BaseSPCouponFragment; it uses LineCouponAdapter and appends each reply
 * page to it.
 */
package com.alsalio.freight.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.odin.bridge.activity.dto.response.CouponWithLineDTO;

import java.util.List;

public class SPLineCouponFragment extends
		BaseSPCouponFragment<CouponWithLineDTO> {
	/**
	 * Call before the view is created, because the adapter is built with this type only once, in
	 * onViewCreated.
	 */
	public SPLineCouponFragment setCouponType(int couponType) {
		this.couponType = couponType;
		return this;
	}

	@Override
	protected com.alsalio.freight.activity.intercity.adapter.CouponAdapter createAdapter(
			BaseActivityNoTitle ctx, int couponType) {
		com.alsalio.freight.activity.intercity.adapter.LineCouponAdapter adapter = new com.alsalio.freight.activity.intercity.adapter.LineCouponAdapter(
				ctx, couponType);
		adapter.setOnLastStatusListener(new com.alsalio.freight.activity.intercity.adapter.CouponAdapter.OnLastStatusListenr() {
			@Override
			public void onStatusChange(boolean status) {
				// Each status change reported by the adapter overwrites hasData.
				hasData = status;
			}
		});
		return adapter;
	}

	@Override
	public void setItems(List<CouponWithLineDTO> items) {
		if (items != null && items.size() > 0) {
			hintView.setVisibility(View.GONE);
			adapter.addItems(items);
			// A page with fewer than 10 items is taken as the last one, so pull-up is turned off;
			// a full page enables both directions.
			if (items.size() < 10) {
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				listView.setMode(PullToRefreshBase.Mode.BOTH);
			}
		} else if (adapter.getCount() == 0) {
			hintView.setVisibility(View.VISIBLE);
		}
	}
}
