/*
 * Lists the messages of one group, chosen by the group id in the "data" extra, and turns links in
 * each message into in-app actions. The group id also sets the title: "100" and "0" are fixed
 * groups, other numeric ids are shown as fleet invitations, and anything else as an order number.
 * Messages are read from the local message store a page at a time and appended as the user pulls
 * from the end. Each row's HTML content is rendered, and its URL spans are replaced by click
 * handlers that split the URL as key:value and open an order detail screen, a phone call, a group
 * join screen or a group confirm screen.
 */
package com.alsalio.android.user.activity.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.alsalio.android.user.R;
import com.alsalio.android.user.adapter.PagedListAdapter;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.order.OrderBiz;
import com.alsalio.normandie.database.MessageEntity;
import com.alsalio.normandie.database.OrderModel;
import com.alsalio.normandie.ui.widget.KHYPullListView;
import com.umbra.common.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("MessageDetailActivity", "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_message_detail);
		adapter = new MessageDetailAdapter(this);
		extra = getIntent().getStringExtra("data");
		
		// The "data" extra must be present; a missing one makes this call throw.
		if(extra.equals("100")){
			setActionBarTitle("车队共享");
		}else if("0".equals(extra)){
			setActionBarTitle("系统消息");
		}else if(StringUtil.isNumeric(extra)){
			setActionBarTitle("[车队邀请"+extra+"]");
		}else {
			setActionBarTitle("货单"+extra);
		}
		
		initViews();
	}

	KHYPullListView listView;
	MessageDetailAdapter adapter;
	private String extra;
	private Handler handler = new Handler();

	private void initViews() {
		listView = (KHYPullListView) findViewById(R.id.message_detail_lv);
		listView.setAdapter(adapter);
		listView.setMode(Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page index is the list view's item count minus one, e.g. 21 items give 20,
				// and is passed straight to queryByGroup.
				int pageIndex = refreshView.getRefreshableView().getCount() - 1;
				refreshView.getLoadingLayoutProxy()
						.setLastUpdatedLabel("数据正在加载中...");
				// Pull from start replaces the adapter data; pull from end appends to it.
				if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
					loadMessages(pageIndex, true);
				} else {
					loadMessages(pageIndex, false);
				}
			}
		});
		// The first load starts at index 0 and appends to the empty adapter.
		loadMessages(0, false);
	}

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private void loadMessages(int pageIndex, boolean clear) {
		// Passes 10, the page index and this screen's group id to the store.
		List<MessageEntity> messages = BizManager.getInstance().getMessageBiz().getMessageDao().queryByGroup(10, pageIndex, extra);
		if (clear) {
			adapter.setData(messages);
		} else {
			adapter.addData(messages);
			adapter.notifyDataSetChanged();
		}
		// The spinner is cleared 400 ms later on the main thread, whether or not any rows were
		// found.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				listView.onRefreshComplete();
			}
		}, 400);
	}

	class MessageDetailAdapter extends PagedListAdapter<MessageEntity> {
		
		public MessageDetailAdapter(Context context) {
			super(context);
		}
		private class ViewHolder {
			TextView dateView, contentView;
			MessageEntity message;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflate(R.layout.message_detail_item);
				holder.dateView = (TextView) convertView.findViewById(R.id.message_detail_date);
				holder.contentView = (TextView) convertView.findViewById(R.id.message_detail_content);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			MessageEntity msg = dataList.get(position);
			holder.message = msg;
			// created holds seconds; multiplying by the long 1000L keeps the millisecond value
			// from overflowing int, e.g. 1,500,000,000 s becomes 1,500,000,000,000 ms.
			Date date = new Date(msg.getCreated() * 1000L);
			holder.dateView.setText(dateFormat.format(date));
			holder.contentView.setTag(holder);
			linkifyContent(holder.contentView, msg.getContent());
			return convertView;
		}

		/**
		 * Renders the HTML, collects its URLSpans, copies the text into a builder, clears all
		 * spans and puts back a ClickableSpan over each former link range. Other HTML styling is
		 * therefore dropped from the shown text, and link clicks reach onClick instead of opening
		 * a browser. LinkMovementMethod is needed for the spans to receive taps.
		 */
		private void linkifyContent(TextView view, final String content) {
			view.setText(Html.fromHtml(content));
			view.setMovementMethod(LinkMovementMethod.getInstance());
			CharSequence text = view.getText();
			// Text without spans is left as rendered.
			if (text instanceof Spannable) {
				int end = text.length();
				Spannable sp = (Spannable) view.getText();
				URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
				SpannableStringBuilder style = new SpannableStringBuilder(text);
				style.clearSpans();
				for (final URLSpan span : urls) {
					// 链接点击交给onClick按"类型:值"处理
					ClickableSpan click = new ClickableSpan() {
						@Override
						public void onClick(View widget) {
							// The whole message content is passed along because the order branch
							// reads it to pick a screen.
							MessageDetailAdapter.this.onClick(span.getURL(), widget, content);
						}
					};
					style.setSpan(click, sp.getSpanStart(span),
							sp.getSpanEnd(span),
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				view.setText(style);
			}
		}

		private View clickedView;

		/**
		 * The URL is split at the first colon only, so the value may hold colons:
		 * "groupinfo:{"a":1}" gives key "groupinfo" and value "{"a":1}". A URL with no colon does
		 * nothing, and unknown keys are ignored.
		 */
		public void onClick(String data, View clickedView, String content) {
			this.clickedView = clickedView;
			String[] params = data.split(":", 2);
			if (params.length != 2)
				return;
			String key = params[0], value = params[1];
			if (key.equals("orderid")) {
				Intent intent = null;
				// Only shipper users get the trunk screens; everyone else goes to this app's own
				// order detail action.
				if(BizManager.getInstance().getUserModule().isFreightUser()){
					// For shipper users, content text marking a long-distance order selects the TMS
					// detail screen.
					if(content.contains("长途订单：")){
						intent = new Intent("com.alsalio.freight.trunk.activity.action.TMSORDERDETAIL");
						intent.putExtra("orderId", value);
					}else{
						// 如果是货单
						OrderModel order = OrderBiz.getInstance().getOrder(value);
						// An order missing from the local store counts as not being line type 1
						// and takes the default action.
						if(order != null && order.getLineType() == 1){
							intent = new Intent("com.alsalio.freight.trunk.activity.action.ORDERDETAIL");
							intent.putExtra("orderId", value);
							intent.putExtra("clientType", 2);
						}else{
							// The action is built from the package name, e.g. package "p" gives
							// "p.activity.action.ORDERDETAIL".
							intent = new Intent(String.format("%s.activity.action.ORDERDETAIL",
									getApplication().getPackageName()));
							intent.putExtra("orderId", value);
						}
					}
				}else{
					intent = new Intent(String.format("%s.activity.action.ORDERDETAIL",
							getApplication().getPackageName()));
					intent.putExtra("orderId", value);
				}
				startActivity(intent);
			} else if (key.equals("phoneNumber")) {
				// ACTION_CALL dials at once rather than opening the dialer, and it needs the
				// call-phone permission.
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ value)));
			} else if (key.equals("gid")) {
				//加入车队
				Intent intent = new Intent();
				intent.setClassName(MessageDetailActivity.this, "com.alsalio.driver.activity.setting.AddToGroupActivity");
				
				Bundle bundle = new Bundle();
				// The "update_" prefix is stripped and turned into a flag: "update_42" gives
				// update true and gid "42", and "42" gives false and "42".
				boolean update = value.startsWith("update_");
				bundle.putBoolean("update", update);
				bundle.putString("gid", update?value.substring("update_".length()):value);
				intent.putExtra("data", bundle);
				startActivity(intent);
			}else if (key.equals("groupinfo")) {
				//加入车队确认界面
				Intent i = new Intent(String.format(
						"%s.action.AddGroupConfirmActivity", getApplication()
								.getPackageName()));
				// The value is passed as the "json" extra unchanged.
				i.putExtra("json", value);
				startActivity(i);
			}
		}
	}

}
