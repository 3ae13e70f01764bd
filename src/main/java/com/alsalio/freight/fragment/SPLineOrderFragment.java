/*
 * Shows a pull-to-refresh list of line orders for queryKey in one of two modes set by configure: a
 * single request for all results, or pages of 10 fetched by item offset. Both go out under event
 * 1027, and showOrders appends the replies, with pull-down clearing the adapter first. A reload
 * also starts 200 ms after each resume while autoLoad is true. A successful return from request
 * 16385 reloads the adapter and passes a running count back as the host activity's result.
 */
package com.alsalio.freight.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alsalio.odin.bridge.shipper.dto.entity.ShipperEntity;
import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.freight.R;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.ui.widget.KHYPullListView;
import com.alsalio.normandie.utils.OrderConverter;
import com.umbra.bridge.pool.AsynEventException;

import java.util.List;

public class SPLineOrderFragment extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	KHYPullListView listView;
	private View hintView;
	boolean autoLoad = true;
	private int resultCount = 0;
	private com.alsalio.freight.activity.intercity.adapter.SPLineOrderAdapter adapter;
	private String queryKey;
	private boolean useSingleQuery;

	/**
	 * Call before the first load, since both values are read on every request; returns this for
	 * chaining.
	 */
	public SPLineOrderFragment configure(String queryKey, boolean singleQuery) {
		this.queryKey = queryKey;
		this.useSingleQuery = singleQuery;
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_invoice, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		listView = (KHYPullListView) view.findViewById(R.id.invoice_listview);
		listView.setOnRefreshListener(this);
		hintView = view.findViewById(R.id.hint);
		hintView.setVisibility(View.GONE);
		// The empty hint's prompt and button are shown only when no shipper is found or its status
		// is not 1.
		ShipperEntity entity = BizManager.getInstance().getShipperModule().getShipper();
		boolean status = false;
		if (entity != null && entity.getStatus() == 1) {
			status = true;
		}
		TextView prompt = (TextView) hintView
				.findViewById(R.id.hint_prompt_tv);
		TextView toPublish = (TextView) hintView
				.findViewById(R.id.to_publish_order_tv);
		if (status) {
			prompt.setVisibility(View.GONE);
			toPublish.setVisibility(View.GONE);
		} else {
			prompt.setText("快去开店月入过万吧~");
			toPublish.setText("我要开店");
			toPublish.setVisibility(View.VISIBLE);
			toPublish.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
		adapter = new com.alsalio.freight.activity.intercity.adapter.SPLineOrderAdapter(getHostActivity(), this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (autoLoad) {
			listView.postDelayed(new Runnable() {
				@Override
				public void run() {
					listView.setRefreshing();
					// This library version's setRefreshing only shows the header; the load a pull starts is started here.
					onPullDownToRefresh(listView);
				}
			}, 200);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Each successful return raises resultCount, so after two returns the host's result code
		// is 2.
		case 16385:
			if (resultCode == Activity.RESULT_OK) {
				// 成功则重新加载
				resultCount++;
				adapter.reload();
				getHostActivity().setResult(resultCount);
			}
			break;
		}
	}

	@Override
	public void onEventStart(int eventId) {
	}

	@Override
	public void onEventError(int eventId, String msg, AsynEventException exception) {
		// Errors with an empty message show no tip; the empty hint appears only if nothing is
		// listed yet.
		if (!TextUtils.isEmpty(msg))
			getHostActivity().showTips(msg);
		if (adapter.getCount() == 0) {
			hintView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onEventFinish(int eventId) {
		super.onEventFinish(eventId);
		if (listView != null) {
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onEventSuccess(int eventId, Object params) {
		switch (eventId) {
		case 1027:
			showOrders(OrderConverter.toOrderList(params));
			break;
		}
	}

	public boolean isOrderSelected(String id, int position) {
		// False until onViewCreated has built the adapter.
		return adapter != null && adapter.isOrderSelected(id, position);
	}

	/**
	 * 展示订单列表
	 * 
	 * @param data
	 */
	private void showOrders(List<OrderEntity> data) {
		if (data != null && data.size() > 0) {
			hintView.setVisibility(View.GONE);
			adapter.addItems(data); // 加载数据
			// A single query is not paged, so it allows only pull-down; paged mode allows pull-up
			// only after a full page of 10.
			if (useSingleQuery || data.size() < 10) {
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				listView.setMode(PullToRefreshBase.Mode.BOTH);
			}
		} else if (adapter.getCount() == 0) {
			hintView.setVisibility(View.VISIBLE);
		}
	}

	protected void requestOrders(int position) {
		if (useSingleQuery) {
			BizManager.getInstance().getIntercityModule()
					.loadOrders(this, queryKey, 1027);
		} else {
			BizManager.getInstance()
					.getIntercityModule()
					.loadOrderPage(this, position, -1, 10,
							queryKey,
							1027);
		}
	}

	/*
	 * Ptr Callback
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		adapter.clear();
		requestOrders(0);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		requestOrders(adapter.getCount());
	}
}
