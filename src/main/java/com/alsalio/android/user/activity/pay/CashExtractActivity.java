/*
 * Shows withdrawal records in a pull-to-refresh list that can be pulled from both ends. onCreate
 * finds the list, and setupList attaches a WithdrawRecordAdapter and posts an InitialLoadRunnable
 * to run 500 ms later. loadRecords starts the refresh indicator and asks the pay module for one
 * page of records tagged 2049. The reply comes back through onHandlerResult or onError, and each
 * page is appended to the adapter rather than replacing earlier rows.
 */
package com.alsalio.android.user.activity.pay;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alsalio.android.user.R;
import com.alsalio.android.user.adapter.PagedListAdapter;
import com.alsalio.android.user.util.DateUtil;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.widget.KHYPullListView;
import com.alsalio.odin.bridge.trade.dto.response.WithdrawRecordResponseDTO;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.List;

public class CashExtractActivity extends BaseActivity
{

	/**
	 * Page number sent with every withdrawal query; the constructor starts it at 1.
	 */
	int pageIndex;
	WithdrawRecordAdapter adapter;
	KHYPullListView listView;

	public CashExtractActivity()
	{
		pageIndex = 1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView( R.layout.activity_cash_extract );
		setHeaderTitle("提现记录");
		initViews();
		setupList();
	}

	private void initViews() {
		listView = (KHYPullListView) this.findViewById(R.id.cash);
	}

	@Override
	public void onError(int what, String msg, AsynEventException e) {
		super.onError(what, msg, e);
		// The refresh indicator started in loadRecords must be stopped on failure as well, or the
		// list keeps showing it.
		listView.onRefreshComplete();
		showTips( msg );
	}

	@Override
	public void onHandlerResult(int what, Object obj) {
		listView.onRefreshComplete();
		switch (what) {
			// 2049 is the tag loadRecords sends with the withdrawal query, so only that reply is
			// handled here.
			case 2049: {
				if( obj!=null ) {
					List<WithdrawRecordResponseDTO> list = (List<WithdrawRecordResponseDTO>) obj;
					// The empty-state hint replaces the list only when nothing was loaded before
					// and this page is empty too; an empty later page goes to the else branch and
					// adds no rows.
					if( adapter.getCount()==0 && list.size()==0 ) {
						listView.setVisibility( View.GONE );
						findViewById( R.id.hint ).setVisibility( View.VISIBLE );
					} else {
						adapter.addItems(list);
						adapter.notifyChanged();
					}
				} else
					showTips("获取数据失败");
			}
			break;
		}
	}

	private void setupList() {
		adapter = new WithdrawRecordAdapter(CashExtractActivity.this);
		listView.setAdapter(adapter);
		listView.setMode( PullToRefreshBase.Mode.BOTH );
		listView.setOnRefreshListener( new PullRefreshListener(this));
		listView.getLoadingLayoutProxy().setRefreshingLabel("正在获取数据");

		// Posting on the list runs the runnable on the UI thread after a 500 ms delay.
		listView.postDelayed(new InitialLoadRunnable(this), 500);
	}

	private void loadRecords() {
		listView.setRefreshing();
		BizManager.getInstance().getUserModule().getUserId();
		// Requests ten records of page pageIndex; 2049 lets onHandlerResult pick out the reply.
		BizManager.getInstance().getPayModule().queryWithdrawRecords(pageIndex, 10, 2049, this);
	}

	class WithdrawRecordAdapter extends PagedListAdapter<WithdrawRecordResponseDTO>{

		public WithdrawRecordAdapter(Context context) {
			super(context);
		}


		@Override
		public void loadData() {
			// Whenever PagedListAdapter calls loadData, the activity's own query is sent.
			loadRecords();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			WithdrawRecordResponseDTO dto = (WithdrawRecordResponseDTO) adapter.getItem(position);
			// A new row is inflated once, and its four text views are cached in a holder kept as
			// the row's tag; recycled rows take the holder back from the tag instead of searching
			// the layout again.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(CashExtractActivity.this).inflate(R.layout.item_cash_extract, null);
				convertView.setTag(holder);
				holder.timeView = (TextView) convertView.findViewById(R.id.time);
				holder.bankNameView = (TextView) convertView.findViewById(R.id.bank_name);
				holder.operationView = (TextView) convertView.findViewById(R.id.operation);
				holder.amountView = (TextView) convertView.findViewById(R.id.amount);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			bindRow(holder, dto);
			return convertView;
		}

		private void bindRow(ViewHolder holder, WithdrawRecordResponseDTO item) {
			// The withdrawal time is multiplied by 1000 because formatMillis takes milliseconds,
			// so a value of 1000 becomes 1,000,000 ms; only the date part is shown.
			holder.timeView.setText(DateUtil.formatMillis(item.getWithdrawTime() * 1000L, "yyyy-MM-dd"));
			holder.bankNameView.setText(item.getBankName());
			holder.operationView.setText(item.getStatus());
			// Adding an empty string turns the amount into text, so the text overload of setText
			// is used.
			holder.amountView.setText(item.getAmount() + "");
		}

		class ViewHolder {
			TextView timeView;
			TextView bankNameView;
			TextView operationView;
			TextView amountView;
		}
	}
}
