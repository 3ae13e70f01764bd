/*
 * Shows a shipper's coupon list with pull-to-refresh, and leaves the adapter and the way items are
 * added to subclasses. Each load, whether from onResume or a pull, first queries line cards under
 * event 4098. That reply decides whether the add button and the cards are enabled, and only then
 * does requestPage ask for coupons: current ones under event 2308 or expired ones under 2309,
 * chosen by couponType. The coupon reply goes to setItems, while pageIndex, shipper and
 * cityMissing carry state from one step to the next.
 */
package com.alsalio.freight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alsalio.odin.bridge.shipper.dto.entity.ShipperEntity;
import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.freight.R;
import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.widget.KHYPullListView;
import com.alsalio.odin.bridge.dedicated.dto.response.SpecialLineCardResponseDTO;
import com.alsalio.odin.bridge.dedicated.dto.response.SpecialLineWithCityResponseDTO;
import com.umbra.bridge.pool.AsynEventException;
import com.umbra.util.DensityUtil;

import java.util.List;

/**
 * 基类优惠券列表
 */
public abstract class BaseSPCouponFragment<T> extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	protected KHYPullListView listView;
	protected View hintView;
	protected com.alsalio.freight.activity.intercity.adapter.CouponAdapter adapter;
	private TextView footerView;
	private ShipperEntity shipper;
	/**
	 * Set when the latest line card reply had no cities; while true, coupon replies and coupon
	 * errors leave the add button disabled.
	 */
	private boolean cityMissing;
	protected TextView addButton;
	
	/* 卡券类型，决定请求哪一类卡券，默认 2 */
	protected int couponType = 2;
	protected boolean autoRefresh = true;
	/**
	 * 1-based page number that requestPage sends; pull-down resets it to 1 and pull-up derives it
	 * from the adapter's item count.
	 */
	protected int pageIndex = 1;
	/**
	 * Package-visible so the subclasses' adapter listeners can also write it; coupon replies set
	 * it true only for a non-empty list of type 2.
	 */
	boolean hasData;
	public void setHasData(boolean hasData) {
		this.hasData = hasData;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_coupon, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		listView = (KHYPullListView) view.findViewById(R.id.invoice_listview);
		// 底部分割条目
		footerView = new TextView(getHostActivity());
		footerView.setPadding(0, DensityUtil.dip2px(getHostActivity(), 16),
				0, DensityUtil.dip2px(getHostActivity(), 16));
		// Added before setAdapter below, since older Android versions reject footer views added
		// after an adapter is set.
		addFooter();

		listView.setVerticalScrollBarEnabled(false);
		listView.setOnRefreshListener(this);
		hintView = view.findViewById(R.id.hint);
		hintView.setVisibility(View.GONE);

		BaseActivityNoTitle ctx = getHostActivity();
		// couponType must be set before the view is created, because the adapter is built with it
		// here and is not rebuilt.
		adapter = createAdapter(ctx, couponType);
		listView.setAdapter(adapter);
		addButton = (TextView) view.findViewById(R.id.coupon_add);
		addButton.setOnClickListener(new CouponAddClickListener(this, ctx));
	}

	// 获取数据，加载数据
	protected void scheduleLoad() {
		// Runs 200 ms later on the UI thread, so each onResume ends in a full reload from page 1.
		listView.postDelayed(new Runnable() {

			@Override
			public void run() {
				listView.setRefreshing();
				// This library version's setRefreshing only shows the header; the load a pull starts is started here.
				onPullDownToRefresh(listView);
			}
		}, 200);
	}

	@Override
	public void onResume() {
		super.onResume();
		scheduleLoad();
	}

	@Override
	public void onEventStart(int eventId) {
	}

	@Override
	public void onEventFinish(int eventId) {
		super.onEventFinish(eventId);
		// listView is null until onViewCreated runs.
		if (listView != null) {
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onEventError(int eventId, String msg, AsynEventException exception) {
		super.onEventError(eventId, msg, exception);
		switch (eventId) {
		case 2308:
		case 2309:
			// Re-enables the add button after a failed coupon request so the user is not left with
			// it disabled, unless the shop has no cities.
			addButton.setEnabled(!cityMissing);
			break;
		}
		// Every error, whatever its event, is shown as a tip.
		getHostActivity().showTips(msg);
	}
	
	

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void onEventSuccess(int eventId, Object params) {
		switch (eventId) {
		case 2308:
		case 2309:
			addButton.setEnabled(!cityMissing);
			List list = (List) params;
			// hasData ends true only for a non-empty list when couponType is 2; a null or empty
			// list, or any other type, sets it false.
			if (list != null && list.size() > 0) {
				if (couponType == 2) {
					setHasData(true);
				}else {
					setHasData(false);
				}
				
			}else {
				setHasData(false);
			}
			// The add button ends disabled when the shipper is frozen or its status is not 1;
			// otherwise it follows cityMissing, which also applies when no shipper is returned.
			BizManager.getInstance().getShipperModule().refreshShipper(null, 222);
			ShipperEntity shipperEntity = BizManager.getInstance().getShipperModule().getShipper();
			if (shipperEntity != null) {
				if (shipperEntity.getFreezeState() > 0 || shipperEntity.getStatus() != 1) {
					addButton.setEnabled(false);
				} else {
					addButton.setEnabled(!cityMissing);
				}
			}
			// A null or empty list still goes to setItems, which then decides whether to show the
			// empty hint.
			setItems(list);
			break;
		case 4098:
			// The line card reply comes first, and only after it is handled does the coupon page
			// request go out.
			applyCardResponse((SpecialLineCardResponseDTO) params);
			requestPage();
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		// Clearing first makes a pull-down replace the list rather than append to it; the shipper
		// is read again so requestPage uses the current one.
		adapter.clear();
		listView.getLoadingLayoutProxy().setRefreshingLabel("正在获取数据");
		pageIndex = 1;
		// 获取数据
		shipper = BizManager.getInstance().getShipperModule().getShipper();
		requestCards(0);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		listView.getLoadingLayoutProxy().setRefreshingLabel("正在获取数据");
		// 这里直接通过adapter的count来计算pageIndex
		pageIndex = adapter.getCount() % 10 == 0 ? adapter.getCount() / 10 + 1
				: adapter.getCount() / 10 + 2;

		if (adapter.getCount() < (pageIndex - 1) * 10) {
			getHostActivity().showTips("已经到底了");
			// After 50 ms the spinner ends and pull-up is turned off until setItems switches the
			// mode back to BOTH.
			listView.postDelayed(new Runnable() {
				@Override
				public void run() {
					listView.onRefreshComplete();
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
			}, 50);
		} else {
			requestCards(0);
		}
	}

	public void requestPage() {
		// With no shipper, no coupon request is sent.
		listView.setRefreshing();
		if (shipper != null) {
			if (2 == (couponType)) {
				BizManager.getInstance().getCouponModule()
						.getUserCoupons(shipper.getUid(), pageIndex, 10,
								2308, this);
			} else {
				BizManager.getInstance()
						.getCouponModule()
						.getExpiredUserCoupons(shipper.getUid(), pageIndex, 10,
								2309, this);
			}
		}
	}
	
	
	/**
	 * 申请专线卡券的回调
	 * @param entity
	 */
	public void applyCardResponse(SpecialLineCardResponseDTO entity) {
		// Reset on each reply so that a response with cities clears an earlier missing-city state.
		// A null entity skips the city check and goes straight to the shipper check; when cities
		// are present the button is enabled here, but the shipper check below may disable it
		// again.
		cityMissing = false;
		if (entity != null) {
			List<SpecialLineWithCityResponseDTO> citys = entity.getCityName();
			if (citys != null && citys.size() > 0) {
				addButton.setEnabled(true);
				adapter.setCardEnabled(true);
			} else {
				cityMissing = true;
				addButton.setEnabled(false);
				adapter.setCardEnabled(false);
				return;
			}
		}
		if (shipper != null && 1==shipper.getStatus()) {
			addButton.setEnabled(true);
		} else {
			addButton.setEnabled(false);
		}
	}
	
	
	/**
	 * 直接获取数据
	 */
	private void requestCards(int pageIndex) {
		// Always queries line cards under event 4098; the page requested afterwards comes from the
		// pageIndex field, not from this argument.
		BizManager.getInstance().getIntercityModule().queryLineCard(this, 4098);
	}

	/**
	 * 给ListView添加底部
	 */
	public void addFooter() {
		// The footer cannot be selected (the last argument is false) and only adds 16 dp of space
		// at the bottom of the list.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		((ListView) listView.getRefreshableView()).addFooterView(footerView, params, false);
	}

	protected abstract com.alsalio.freight.activity.intercity.adapter.CouponAdapter createAdapter(
			BaseActivityNoTitle ctx, int couponType);

	public abstract void setItems(List<T> items);
}
