/*
 * Searches the user's orders by the keyword passed in the "key" extra and shows them in a list
 * that loads more when pulled from the bottom, ten orders per request. loadFirstPage resets page
 * to 0 and sends a QueryOrders request with no page set. loadNextPage pre-increments page and
 * requests that page. Results go to the first-page or next-page listener, and errors go to the
 * shared exceptionListener. When offline, both loaders show a message and run an offline task on
 * the UI thread instead. OrderListAdapter renders each order with a state label, a price, the
 * publish time, a condensed address route, collection and receipt info, and a day-group header.
 * Any result from a child activity reloads the first page.
 */
package com.alsalio.freight.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.android.http.order.QueryOrders;
import com.alsalio.android.user.adapter.PagedListAdapter;
import com.alsalio.android.user.util.DateUtil;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.freight.R;
import com.alsalio.normandie.AbsApplication;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.alsalio.normandie.ui.widget.KHYPullListView;
import com.umbra.common.util.NetWorkUtil;
import com.umbra.common.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述：订单查询/搜索结果
 */
public class QueryOrdersActivity extends BaseActivity {
	KHYPullListView listView;
	TextView hintText;

	/**
	 * Overwritten in onCreate by the "key" extra, and getStringExtra yields null when that extra
	 * is absent.
	 */
	String keyword = "";// 查询关键字
	private final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");

	/**
	 * Holds the last requested page index. loadFirstPage resets it to 0, so the first loadNextPage
	 * asks for page 1, then 2, and so on.
	 */
	int page = 0;
	OrderListAdapter orderAdapter;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("QueryOrdersActivity", "onCreate");
		super.onCreate(savedInstanceState);
		setHeadTitle("查询");

		setContentView(R.layout.layout_query_orders);

		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.query_result_view);
		// Inflated without a parent and then added to the frame, so its own root layout parameters
		// are not applied from a parent.
		View view = LayoutInflater.from(this).inflate(
				R.layout.fragment_invoice, null);
		frameLayout.addView(view);

		// Looked up across the whole activity, whereas hintView below is looked up only inside the
		// inflated view; both use R.id.hint.
		hintText = (TextView) findViewById(R.id.hint);

		listView = (KHYPullListView) view.findViewById(R.id.invoice_listview);
		orderAdapter = new OrderListAdapter(this);

		listView.setAdapter(orderAdapter);

		orderAdapter.setActionListener(new QueryOrdersActionListener(this));

		View hintView = view.findViewById(R.id.hint);
		listView.setEmptyView(hintView);
		// PULL_FROM_END means only a pull at the bottom of the list fires refreshListener, which
		// is how further pages are requested.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(refreshListener);
		hintText.setText("正在加载中...");
		hintText.setVisibility(View.VISIBLE);

		Intent intent = getIntent();
		keyword = intent.getStringExtra("key");
		// setRefreshing only shows the loading state; the actual first request is sent by
		// loadFirstPage on the next line.
		listView.setRefreshing();


		loadFirstPage();
	}

	/**
	 * 首页加载
	 */
	final void loadFirstPage() {
		if (NetWorkUtil.isConnected(AbsApplication.instance)) {
			try {
				// 更新数据
				page = 0;
				QueryOrders request = new QueryOrders(NetworkSwitcher.getInstance()
						.getHost("user"));
				QueryOrders.QueryParameter qp = new QueryOrders.QueryParameter();
				qp.orderState = -1;
				qp.mode = -1;// 不设置
				qp.carMode = -1;// 不设置
				// The first page sends size 10 and leaves qp.page at its default, unlike
				// loadNextPage, which sets it explicitly.
				qp.size = 10;
				qp.keyword = keyword;
				request.setToken(UserSession.getToken());
				request.setOnCompletedListener(new QueryOrdersFirstPageListener(this));
				request.setOnExceptionListener(exceptionListener);
				request.setBody(qp);
				request.request();
			} catch (IllegalAccessException e) {
				// A failure while building the request goes to the same listener as request
				// errors, so both failure paths are handled alike.
				exceptionListener.onException(e);
			}
		} else {
			showMessage("~请检查您的网络~");
			// On the main thread, runOnUiThread runs the task immediately rather than queuing it.
			runOnUiThread(new QueryOrdersFirstPageOfflineTask(this));
		}
	}

	/**
	 * 增页加载
	 */
	final void loadNextPage() {
		if (NetWorkUtil.isConnected(AbsApplication.instance)) {
			try {
				// 更新数据
				QueryOrders request = new QueryOrders(NetworkSwitcher.getInstance()
						.getHost("user"));
				QueryOrders.QueryParameter qp = new QueryOrders.QueryParameter();
				qp.orderState = -1;
				qp.mode = -1;// 不设置
				qp.carMode = -1;// 不设置
				// page advances when the request is built, before any response arrives. The
				// offline branch leaves it unchanged.
				qp.page = ++page;
				qp.size = 10;
				qp.keyword = keyword;

				request.setToken(UserSession.getToken());
				request.setOnCompletedListener(new QueryOrdersNextPageListener(this));
				request.setOnExceptionListener(exceptionListener);
				request.setBody(qp);
				request.request();
			} catch (IllegalAccessException e) {
				exceptionListener.onException(e);
			}
		} else {
			showMessage("~请检查您的网络~");
			runOnUiThread(new QueryOrdersNextPageOfflineTask(this));
		}
	}

	// 列表刷新时的回调
	protected PullToRefreshBase.OnRefreshListener2 refreshListener = new QueryOrdersRefreshListener(
			this);

	// 请求数据出现异常时的回调
	protected BaseHttpRequest.OnExceptionListener exceptionListener = new QueryOrdersExceptionListener(
			this);

	/**
	 * onActivityResult starts payment only when this is non-null.
	 */
	OrderEntity order;

	/**
	 * Passes the current uid, the freight amount cast to int, the order number and the coupon ids
	 * to the pay module, with the result handled by QueryOrdersPayCallback.
	 */
	private void payOrder(OrderEntity order) {
		BizManager
				.getInstance()
				.getPayModule()
				.payOrder(BizManager.getInstance().getUserModule().getUid(),
						(int) (order.getFreightAmount()), order.getOrderNumber(), order.getCouponIdList(),
						new QueryOrdersPayCallback(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only this exact request-code and result-code pair, with a stored order, starts payment.
		if (requestCode == 4098
				&& resultCode == 3) {
			if (order != null) {
				payOrder(order);
			}
		}

		// Every returned result, including a cancellation, reloads the list from the first page
		// unless the activity is closing.
		if (!isFinishing()) {
			loadFirstPage();
		}
	}

	/**
	 * A new holder is created on each getView call and never stored on the view, so it only groups
	 * the lookups for one bind.
	 */
	public final class OrderViewHolder {
		TextView titleText;
		TextView stateText;
		TextView priceText;
		TextView publishTimeText;
		TextView otherInfoText;
		ViewGroup addressLayout;
	}

	class OrderListAdapter extends PagedListAdapter {

		/**
		 * Shadows the activity's yyyy-MM-dd formatter, so publish times in rows use this
		 * month-day-time pattern.
		 */
		private SimpleDateFormat dateFormat = new SimpleDateFormat("M月d日HH:mm");

		public OrderListAdapter(Context context) {
			super(context);
		}

		/**
		 * Takes a creation time in seconds and compares it with the current time. A positive gap
		 * under 86400 gives "昨天", a gap strictly between 86400 and 604800 gives "七天内", and 604800
		 * or more gives "更久以前". For example, a gap of 259200 (three days) gives "七天内". A future
		 * time, or a gap of exactly 86400, matches no branch and returns an empty label.
		 */
		public String dayLabel(int strdate) {
			int currentDate = DateUtil.currentTimeSeconds();
			int timeX = currentDate - strdate;

			if (currentDate > strdate && timeX < 86400) {
				return "昨天";
			} else if (timeX > 86400
					&& timeX < 604800) {
				return "七天内";
			} else if (timeX >= 604800) {
				return "更久以前";
			}

			return "";
		}

		@Override
		public View getView(int position, View convertView, ViewGroup group) {
			OrderViewHolder holder = new OrderViewHolder();
			View view = convertView;
			Object obj = this.getItem(position);

			// Items that are not orders return convertView unchanged, which may be null.
			if ((obj == null) || !(obj instanceof OrderEntity))
				return view;

			// A fresh row is inflated on every call, so convertView is never reused for order
			// items.
			view = inflate(R.layout.invoice_info1);

			holder.titleText = (TextView) view.findViewById(R.id.title_text);
			holder.addressLayout = (ViewGroup) view.findViewById(R.id.address);
			holder.stateText = (TextView) view.findViewById(R.id.state);
			holder.priceText = (TextView) view.findViewById(R.id.price_text);
			holder.publishTimeText = (TextView) view
					.findViewById(R.id.publish_time);
			holder.otherInfoText = (TextView) view
					.findViewById(R.id.other_info);

			// 移除订单地址信息
			holder.addressLayout.removeAllViews();

			OrderEntity order = (OrderEntity) obj;

			// 设置订单状态信息
			switch (order.getState()) {
			case 0:// 已撤单
				holder.stateText.setText("已撤单");
				// Within state 0, substate 10006 replaces the cancelled label with the refused
				// label.
				if (order.getOrderSubstate() == 10006) {
					holder.stateText.setText("已拒绝");
				}
				holder.stateText.setTextColor(getResources().getColor(
						R.color.ui_gray));
				break;
			case 1:// 已下单
				holder.stateText.setText("已下单");
				holder.stateText.setTextColor(getResources().getColor(
						R.color.ui_orange));
				break;
			case 2:// 已接单
				holder.stateText.setText("已接单");
				holder.stateText.setTextColor(getResources().getColor(
						R.color.ui_green));
				break;
			case 3:// 已装货
				holder.stateText.setText("已装货");
				holder.stateText.setTextColor(getResources().getColor(
						R.color.ui_green));
				break;
			case 4:// 已完成
				// A completed order shows "待回单" only when payType is 1, a receipt is required and
				// isFinished is zero or less.
				if ((order.getPayType() == 1) && (order.getIsReceipt() == 1)
						&& (order.getIsFinished() <= 0)) {
					holder.stateText.setText("待回单");
					holder.stateText.setTextColor(getResources().getColor(
							R.color.ui_tomato));
				} else {
					holder.stateText.setText("已完成");
					holder.stateText.setTextColor(getResources().getColor(
							R.color.ui_gray));
				}
				break;
			case 9: // 已撤单
				holder.stateText.setText("已撤单");
				holder.stateText.setTextColor(getResources().getColor(
						R.color.ui_gray));
				break;
			// Any other state leaves the state text as it was inflated from the layout.
			default:
				break;
			}

			// 设置订单报价
			if ((order.getPublishMode() == 10)
					|| (order.getPublishMode() == 11)) {
				// For publish modes 10 and 11, substate 1000 hides the price, 1001 marks it as
				// awaiting confirmation, and any other substate shows the amount.
				if (order.getOrderSubstate() == 1000) {
					holder.priceText.setText("--");
				} else if (order.getOrderSubstate() == 1001) {
					holder.priceText.setText("待确认");
				} else {
					holder.priceText.setText(String.format("%d元",
							order.getPrice()));
				}
			} else {
				holder.priceText.setText(String.format("%d元", order.getPrice()));
			}

			// The creation time is stored in seconds, so it is scaled to milliseconds in long
			// arithmetic before being formatted.
			holder.publishTimeText.setText(String.format("%s发布", dateFormat
					.format(new Date(order.getCreated() * 1000L))));

			holder.addressLayout.removeAllViews();

			// Requires a non-null address list; the size is read directly.
			int addressCount = order.getAddressList().size();
			// The first and last addresses are always shown, and index 1 becomes a stop summary
			// when there are more than two. For five addresses, rows are added for index 0,
			// "中途站(3)" and index 4, while indices 2 and 3 are inflated but never added. With one
			// address, the i == 0 branch wins even though it is also the last.
			for (int i = 0; i < addressCount; i++) {
				View item = null;

				item = inflate(R.layout.invoice_address_new2);

				ImageView iconImageView = (ImageView) item
						.findViewById(R.id.icon);
				TextView nameText = (TextView) item.findViewById(R.id.name);
				AddressEntity address = (AddressEntity) order.getAddressList().get(i);

				String name = "";
				if ((address.getCity() != null) && (address.getCity().length() > 0))
					name = "[" + address.getCity().replace("市", "") + "]";

				String addr = address.getName();
				// A null name is replaced in the entity itself, which also clears its address
				// field, so later readers of this order see empty strings.
				if (addr == null) {
					address.setName("");
					address.setAddress("");
					addr = "";
				}

				name += addr;

				if (i == 0)// 第一个地址
				{
					nameText.setText(name);
					holder.addressLayout.addView(item);
				} else if (i == addressCount - 1)// 最后个地址
				{
					nameText.setText(name);
					// A mode-11 order whose last address has no text gets the placeholder icon
					// instead.
					if ((order.getPublishMode() == 11)
							&& (name.length() == 0)) {
						iconImageView.setImageResource(R.drawable.record4);
					}
					holder.addressLayout.addView(item);
				} else if ((addressCount > 2) && (i == 1))// 中间包含中途站
				{
					nameText.setText(String
							.format("中途站(%s)", addressCount - 2));
					holder.addressLayout.addView(item);
				}
			}

			// A mode-11 order with one address gets an extra text-less row with the placeholder
			// icon, so its route still shows two rows.
			if ((addressCount == 1)
					&& (order.getPublishMode() == 11)) {
				View item = inflate(R.layout.invoice_address_new2);
				ImageView iconImageView = (ImageView) item
						.findViewById(R.id.icon);
				iconImageView.setImageResource(R.drawable.record4);
				holder.addressLayout.addView(item);
			}

			StringBuilder str = new StringBuilder();

			// The two collection amounts are summed and shown only when positive. For example, 100
			// and 20 give "代收￥120元".
			int totalRecAmount = order.getCollectionAmount() + order.getCollectionFreightAmount();
			if (totalRecAmount > 0)
				str.append("代收￥").append(totalRecAmount).append("元");

			str.append((order.getIsReceipt() == 1) ? "  需要回单" : "");

			holder.otherInfoText.setText(str.toString());

			// 跳转到查看详情
			view.setOnClickListener(new QueryOrdersItemClickListener(this, order));

			String date = dayLabel(order.getCreated());
			holder.titleText.setVisibility(View.GONE);

			// A day header is shown on the first row when its label is non-empty, and on later
			// rows when the label differs from the previous item's. This assumes the previous item
			// is also an OrderEntity.
			if (position == 0) {
				if (!StringUtil.isEmpty(date)) {
					holder.titleText.setText(date);
					holder.titleText.setVisibility(View.VISIBLE);
				}
			} else if (position > 0) {
				OrderEntity preview = (OrderEntity) getItem(position - 1);

				if (!date.equals(dayLabel(preview.getCreated()))) {
					holder.titleText.setText(date);
					holder.titleText.setVisibility(View.VISIBLE);
				}
			}
			return view;
		}

		/**
		 * Shows a loading indicator with a 3000 ms argument, then queries the order info by id;
		 * the callback receives both the adapter and the order.
		 */
		final void loadOrderDetail(OrderEntity currentOrder) {
			QueryOrdersActivity.this.showLoading(
					"获取订单信息中...", 3000L);
			BizManager.getInstance().getOrderModule()
					.queryOrderInfo(currentOrder.getOrderid(),
							new QueryOrdersDetailCallback(this,
									currentOrder));
		}

		final void openDetail(OrderEntity currentOrder) {
			OrderDetailActivity.start(
					QueryOrdersActivity.this,
					currentOrder.getOrderid());
		}

		/**
		 * True only for a non-null order with delivery time type 0, type 1 and state 1 or 9; a
		 * null order gives false.
		 */
		private boolean isCancellable(OrderEntity order) {
			if (order == null)
				return false;
			int deliverType = order.getDeliveryTimeType();

			return (deliverType == 0)
					&& (order.getType() == 1)
					&& ((order.getState() == 1) || (order
							.getState() == 9));
		}
	}
}
