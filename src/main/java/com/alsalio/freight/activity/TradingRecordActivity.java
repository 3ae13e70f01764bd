/*
 * Shows income and expense records for one of the last six months. initMonths fills parallel years
 * and months arrays, oldest first, and selectedIndex picks one pair from them. loadTotal and
 * loadPage query the pay module for that year and month; loadPage asks for pages of ten starting
 * at pageNo. Results return through callback objects that receive this activity. RecordAdapter
 * renders each TradeEntity with a signed, coloured amount.
 */
package com.alsalio.freight.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alsalio.android.user.adapter.BaseListAdapter;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.entity.TradeEntity;
import com.alsalio.android.user.widget.flow.FlowGallery;
import com.alsalio.android.user.widget.flow.FlowGalleryAdapter;
import com.alsalio.freight.R;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.util.StringUtils;

import java.util.Calendar;

/**
 * 交易明细
 */
public class TradingRecordActivity extends BaseActivity {

	TextView totalOrderView;
	TextView totalAmountView;
	TextView totalOnlineView;
	TextView hintView;
	PullToRefreshListView listView;
	RecordAdapter recordAdapter;
	/**
	 * Index 5 holds the current month and index 0 the month five before it; years and months must
	 * always be read with the same index.
	 */
	private int years[] = new int[6];
	private int months[] = new int[6];
	/**
	 * Index into years and months used by every query; it starts at 0.
	 */
	int selectedIndex;
	/**
	 * Page number passed to queryInTradeRecords, starting at 1.
	 */
	int pageNo = 1;

	Handler handler = new Handler();
	Runnable refreshRunnable = new RefreshRunnable(this);

	final void loadTotal() {
		BizManager.getInstance().getPayModule()
				.queryInTradeSummary(years[selectedIndex], months[selectedIndex], new LoadTotalCallback(this));
	}

	final int selectedMonth() {
		return months[selectedIndex];
	}

	final void loadPage() {
		BizManager.getInstance().getPayModule()
				.queryInTradeRecords(pageNo, 10, years[selectedIndex], months[selectedIndex], new LoadPageCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trading_record);
		setTitleText("收支明细");
		this.recordAdapter = new RecordAdapter(this);
		initMonths();
		initViews();
	}

	private void initMonths() {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the +1 to get 1 to 12.
		int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		// Walks back from the current month, filling index 5 first. Example with current month 2
		// of year Y: months become 9,10,11,12,1,2, and years become Y-1 four times, then Y twice.
		for (int i = 5; i >= 0; i--, month--) {
			if (month <= 0) {
				month = 12;
				year--;
			}
			this.years[i] = year;
			this.months[i] = month;
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	private void initViews() {
		this.hintView = ((TextView) findViewById(R.id.hint));
		this.totalOrderView = ((TextView) findViewById(R.id.trading_total_order_tv));
		this.totalAmountView = ((TextView) findViewById(R.id.trading_total_amount_tv));
		this.totalOnlineView = ((TextView) findViewById(R.id.trading_total_online_tv));
		this.listView = ((PullToRefreshListView) findViewById(R.id.trading_record_lv));
		// PULL_FROM_END allows pulling only at the bottom of the list, not at the top.
		this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		this.listView.setAdapter(recordAdapter);
		this.listView.setOnRefreshListener(new RefreshListener(this));
		this.listView.setOnLastItemVisibleListener(new LoadMoreListener(this));
		this.listView.setOnItemClickListener(new ItemClickListener(this));
		FlowGallery gallery = (FlowGallery) findViewById(R.id.trading_flow_gallery);
		gallery.setAdapter(new MonthAdapter());
		// Position 5 is the current month, so the gallery opens on it.
		gallery.setSelection(5);
		gallery.setOnItemSelectedListener(new GallerySelectListener(this));
	}

	class ViewHolder {
		TextView dateView;
		TextView descView;
		TextView countView;
	}

	class RecordAdapter extends BaseListAdapter<TradeEntity> {

		public RecordAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// Recycled rows keep their ViewHolder in the view tag, so findViewById runs only when
			// a row is first inflated.
			ViewHolder holder;
			if (view == null) {
				holder = new ViewHolder();
				view = TradingRecordActivity.this.getLayoutInflater().inflate(R.layout.trading_item, null);
				holder.dateView = ((TextView) view.findViewById(R.id.trading_date_tv));
				holder.descView = ((TextView) view.findViewById(R.id.trading_des_tv));
				holder.countView = ((TextView) view.findViewById(R.id.trading_count_tv));
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			TradeEntity item = (TradeEntity) list.get(position);
			// Shows the first 16 characters of tradeDate, which for a "yyyy-MM-dd HH:mm:ss" string
			// is the part up to the minutes. A shorter or null date throws here.
			holder.dateView.setText(item.getTradeDate().substring(0, 16));
			// Only amtSign "PLUS" gets a "+" in green; any other sign, null included, gets a "-"
			// in grey. An empty price is shown as 0.
			if ("PLUS".equals(item.getAmtSign())) {
				holder.countView.setText("+" + (StringUtils.isEmpty(item.getPrice()) ? 0 : item.getPrice()));
				holder.countView.setTextColor(Color.rgb(90, 202, 0));
			} else {
				holder.countView.setText("-" + (StringUtils.isEmpty(item.getPrice()) ? 0 : item.getPrice()));
				holder.countView.setTextColor(Color.rgb(153, 153, 153));
			}
			holder.descView.setText(item.getTitle());
			return view;
		}
	}

	private class MonthAdapter extends FlowGalleryAdapter {

		@Override
		public View getItemView(int position, View view, ViewGroup parent) {
			TextView textView;
			if (view == null) {
				textView = new TextView(parent.getContext());
				textView.setTextColor(TradingRecordActivity.this.getResources()
						.getColor(R.color.light_blue));
				DisplayMetrics metrics = new DisplayMetrics();
				TradingRecordActivity.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
				// Each month label is a third of the screen width and 50 pixels high, so about
				// three labels fit across.
				textView.setLayoutParams(new FlowGallery.LayoutParams(metrics.widthPixels / 3, 50));
			} else {
				textView = (TextView) view;
			}
			textView.setText(years[position] + "年" + months[position] + "月");
			return textView;
		}

		@Override
		public int getCount() {
			// Fixed at six to match the length of years and months.
			return 6;
		}

		@Override
		public Object getItem(int position) {
			return (years[position] + "年" + months[position] + "月");
		}

		@Override
		public long getItemId(int position) {
			// Every item reports id 0.
			return 0;
		}
	}

}
