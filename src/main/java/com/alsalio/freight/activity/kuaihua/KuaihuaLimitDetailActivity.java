/*
 * Shows a summary of the credit limit and a paged, month-grouped list of credit transactions. The
 * summary numbers come from a serialized response passed in the intent. The list comes from
 * queryIncomeAndExpenses in pages of 20, tagged 4615. Each response goes through mergeEntities,
 * which turns the records into display rows and adds a month header row wherever the month
 * changes. The adapter reads the shared entities list directly. Pulling down resets the page and
 * the list. Pulling up asks for the next page. A failed request moves the page counter back one.
 * Tapping a transaction that has an order opens either the intercity or the regular order detail
 * screen.
 */
package com.alsalio.freight.activity.kuaihua;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alsalio.android.user.util.DateUtil;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.intercity.InterCityOrderDetailActivity;
import com.alsalio.freight.activity.OrderDetailActivity;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.IncomeDetailEntity;
import com.alsalio.normandie.entity.IncomeDetailMoneyEntity;
import com.alsalio.normandie.entity.IncomeDetailMonthEntity;
import com.alsalio.normandie.ui.widget.KHYPullListView;
import com.alsalio.normandie.utils.SpanFormatter;
import com.alsalio.odin.bridge.trade.dto.IncomeAndExpensesIndexDTO;
import com.alsalio.odin.bridge.trade.dto.response.CreditAccountWithBillsResponseDTO;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 快花额度明细界面
 */
public class KuaihuaLimitDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2 {

	private TextView availableText, totalText;
	KHYPullListView listView;
	private IncomeDetailAdapter adapter;
	
	/**
	 * Flat, display-ordered list mixing month headers (type 0) and transaction rows (type 1). It
	 * stays null until the first response, and while it is null the adapter reports zero rows.
	 */
	private List<IncomeDetailEntity> entities;
	
	/**
	 * 1-based page: pull-down sets it to 1, pull-up adds one, and onError takes one back off when
	 * it is above 1.
	 */
	private int page = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_kuaihua_limit_detail);
		initViews();
		initSummary();
		bindListeners();
		startLoadDelayed();
	}
	
	private void initViews(){
		this.setTitleText("快花额度明细");
		availableText = (TextView) findViewById(R.id.activity_kuaihuaavailable_tv);
		totalText = (TextView) findViewById(R.id.activity_kuaihuatotal_tv);
		listView = (KHYPullListView) findViewById(R.id.activity_kuaihualimit_lv);
	}
	
	private void initSummary(){
		CreditAccountWithBillsResponseDTO creditAccountResponseDTO = (CreditAccountWithBillsResponseDTO)getIntent().getSerializableExtra("data");
		if(creditAccountResponseDTO != null){
			// Shows creditAmount minus availAmount, clamped at zero. For example, credit 5000 and
			// avail 3200 shows 1800, while avail 5000 or more shows "0".
			int available = creditAccountResponseDTO.getCreditAmount() - creditAccountResponseDTO.getAvailAmount();
			if (available > 0) {
				availableText.setText(SpanFormatter.formatPrice((float)available));
			} else {
				availableText.setText("0");
			}
			totalText.setText(SpanFormatter.formatPrice((float)creditAccountResponseDTO.getCreditAmount()));
		}
		else{
			// With no summary extra both figures show "0", but the list still loads.
			availableText.setText("0");
			totalText.setText("0");
		}
		
		adapter = new IncomeDetailAdapter(this);
		listView.setAdapter(adapter);
		// BOTH enables both pull directions, which map to onPullDownToRefresh and
		// onPullUpToRefresh.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
	}
	
	private void bindListeners(){
		listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener2)this);
		listView.setOnItemClickListener((AdapterView.OnItemClickListener)this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position is shifted down by one to index entities. Only rows with a non-zero
		// type are cast to the money entity, so month headers are ignored.
		if (position > 1 && position <= entities.size()) {
			IncomeDetailEntity entity = entities.get(position - 1);
			if (entity.type != 0) {
				if (((IncomeDetailMoneyEntity)entity).orderId != null) {
					// Intercity transactions open InterCityOrderDetailActivity; every other
					// transaction with an order id opens OrderDetailActivity.
					if (((IncomeDetailMoneyEntity)entity).isLongHoal) {
						InterCityOrderDetailActivity.start(this, ((IncomeDetailMoneyEntity)entity).orderId);
					} else {
						OrderDetailActivity.start(this, ((IncomeDetailMoneyEntity)entity).orderId);
					}
				}
			}
		}
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		listView.getLoadingLayoutProxy().setRefreshingLabel("正在获取数据");
		// Clearing entities makes the next mergeEntities call build a fresh list with a new 本月
		// header instead of appending to the old rows.
		page = 1;
		if (entities != null) {
			entities = null;
			adapter.notifyDataSetChanged();
		}
		adapter.loadNextPage();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		page++;
		// No guard here: the request for the incremented page goes out at once, and onError takes
		// the page back if it fails.
		adapter.loadNextPage();
	}
	
	protected void startLoadDelayed() {
		// The first load is queued on the list 200 ms after onCreate instead of running
		// synchronously.
		listView.postDelayed(new LimitRefreshRunnable(this), 200);
	}
	
	private void loadBills() {
		listView.setRefreshing();
		// Asks for 20 records per page under tag 4615. The leading 2 is passed through as is.
		BizManager.getInstance().getPayModule().queryIncomeAndExpenses(2, page, 20, 4615, this);
	}
	
	@Override
	public void onHandlerResult(int tag, Object resultData) {
		switch (tag) {
		case 4615:
			listView.onRefreshComplete();
			if (resultData != null) {
				// The merged list replaces the field before the adapter is notified, because the
				// adapter reads the field directly.
				entities = mergeEntities(entities, resultData);
				if (adapter.getCount() == 0 && entities.size() == 0) {
					listView.setVisibility(View.GONE);
					this.findViewById(R.id.hint).setVisibility(View.VISIBLE);
				} else {
					adapter.notifyDataSetChanged();
				}
			} else {
				showTips("获取数据失败");
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onError(int tag, String description, AsynEventException exception) {
		switch (tag) {
		case 4615:
			listView.onRefreshComplete();
			// Rolling back keeps a later pull-up asking for the same page instead of skipping it.
			if (page > 1) {
				page--;
			}
			showTips(description);
			break;
		default:
			break;
		}
	}
	
	private List<IncomeDetailEntity> mergeEntities(List<IncomeDetailEntity> originEntities, Object newObj){
		List<IncomeAndExpensesIndexDTO> newEntities = (List<IncomeAndExpensesIndexDTO>)newObj;
		List<IncomeDetailEntity> entities = originEntities;
		// The first response seeds the list with a 本月 header stamped with the current yyyyMM, so
		// rows from the current month sit under it without a second header.
		if (entities == null) {
			entities = new ArrayList();
			IncomeDetailMonthEntity monthEntity = new IncomeDetailMonthEntity();
			monthEntity.title = "本月";
			monthEntity.month = DateUtil.formatMillis(System.currentTimeMillis(), "yyyyMM");
			monthEntity.type = 0;
			entities.add(monthEntity);
		}
		// A null record list is treated as empty, so only the seeded header is added.
		int size = (newEntities == null) ? 0 : newEntities.size();
		IncomeAndExpensesIndexDTO incomeEntity;
		IncomeDetailMoneyEntity monthEntity;
		// Today's date is worked out once per call and compared with each record's day.
		String today = DateUtil.formatMillis(System.currentTimeMillis(),"yyyyMMdd");
		for (int index = 0; index < size; index++) {
			incomeEntity = newEntities.get(index);
			monthEntity = new IncomeDetailMoneyEntity();
			monthEntity.createTime = incomeEntity.getCreated();
			monthEntity.type = 1;
			//金额前加+-符号
			if(incomeEntity.getCurrentAmountType() == 1){
				monthEntity.amount = "-"+incomeEntity.getAmount();
			}
			else{
				monthEntity.amount = "+"+incomeEntity.getAmount();
			}
			
			// Source codes 0, 1, 2 and 4 map to labels; any other code, such as 3, leaves the
			// source blank.
			if(incomeEntity.getSource() == 0){
				monthEntity.source = "余额";
			}
			else if (incomeEntity.getSource() == 1) {
				monthEntity.source = "账期";
			}
			else if (incomeEntity.getSource() == 2) {
				monthEntity.source = "快花";
			}
			else if (incomeEntity.getSource() == 4) {
				monthEntity.source = "冻结";
			}
			else{
				monthEntity.source = "";
			}
			// getCreated is in seconds. Multiplying by 1000L turns it into milliseconds and keeps
			// the product in long range.
			String day = DateUtil.formatMillis(incomeEntity.getCreated()*1000L, "yyyyMMdd");
			if (day.equals(today)) {
				monthEntity.day = "今天";
				monthEntity.time = DateUtil.formatMillis(incomeEntity.getCreated()*1000L, "MM-dd");
			} 
			else if (Integer.parseInt(today) - Integer.parseInt(day) == 1) {
				monthEntity.day = "昨天";
				monthEntity.time = DateUtil.formatMillis(incomeEntity.getCreated()*1000L, "MM-dd");
			}
			else {
				monthEntity.day = DateUtil.getWeekDay(new Date(incomeEntity.getCreated()*1000L));
				monthEntity.time = DateUtil.formatMillis(incomeEntity.getCreated()*1000L, "MM-dd");
			}
			
			monthEntity.month = DateUtil.formatMillis(incomeEntity.getCreated()*1000L, "yyyyMM");
			// Only records with an order get an orderId, which onItemClick needs before it opens a
			// detail screen.
			if(incomeEntity.getOrder() != null){
				monthEntity.orderId = incomeEntity.getOrder().getOrderId();
				if(incomeEntity.getOrder().isLongDistance()){
					monthEntity.isLongHoal = true;
					monthEntity.content = "[长途零担]"+incomeEntity.getTitle();
				}
				else{
					if(incomeEntity.getOrder().getTransportType() == 1){
						// Transport type 1 gets the fixed label "[同城整车] " with no title added.
						monthEntity.content = "[同城整车] ";
					}
					else{
						monthEntity.content = "[同城零担] "+incomeEntity.getTitle();
					}
				}
			}
			else{
				monthEntity.content = incomeEntity.getTitle();
			}

			// A header is added whenever this row's yyyyMM differs from the last entry's, whether
			// that entry is a header or a row. Records from the previous month therefore get a
			// "yyyy年MM月" header ahead of the first one. A month that continues onto the next page
			// gets no second header.
			IncomeDetailEntity lastEntity = entities.get(entities.size() - 1);
			if (!lastEntity.month.equals(monthEntity.month)) {
				IncomeDetailMonthEntity month = new IncomeDetailMonthEntity();
				// The cast to long comes before the multiplication by 1000, so the millisecond
				// value cannot overflow int.
				month.title = DateUtil.formatMillis((long) monthEntity.createTime * 1000, "yyyy年MM月");
				month.month = DateUtil.formatMillis((long) monthEntity.createTime * 1000, "yyyyMM");
				month.type = 0;
				entities.add(month);
			}
			entities.add(monthEntity);
		}
		return entities;
	}

	private class IncomeDetailAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public IncomeDetailAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return entities == null ? 0 : entities.size();
		}

		public IncomeDetailEntity getEntity(int position) {
			return entities.get(position);
		}

		@Override
		public Object getItem(int position) {
			return getEntity(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row returns id 0, so ids cannot tell rows apart.
			return 0;
		}
		/**
		 * Called from both pull handlers after they adjust page; the request itself is built in
		 * loadBills.
		 */
		public void loadNextPage() {
			loadBills();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The view type picks the layout: type 1 rows use the money layout and type 0 rows use
			// the month header layout.
			if (getItemViewType(position) == 1) {
				return getMoneyView(convertView, position);
			} else {
				return getMonthView(convertView, position);
			}
		}

		private View getMonthView(View convertView, int position) {
			MonthViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_kuaihua_limit_detail_month, null);
				holder = new MonthViewHolder();
				holder.title = (TextView) convertView
						.findViewById(R.id.item_income_detail_month_tv);
				convertView.setTag(holder);
			} else {
				holder = (MonthViewHolder) convertView.getTag();
			}
			IncomeDetailEntity entity = entities.get(position);
			holder.title.setText(((IncomeDetailMonthEntity) entity).title);
			return convertView;
		}

		private View getMoneyView(View convertView, int position) {
			MoneyViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_kuaihua_limit_detail_money, null);
				holder = new MoneyViewHolder();
				holder.amount = (TextView) convertView
						.findViewById(R.id.item_income_detail_money_tv_amount);
				holder.content = (TextView) convertView
						.findViewById(R.id.item_income_detail_money_tv_content);
				holder.time = (TextView) convertView
						.findViewById(R.id.item_income_detail_money_tv_time);
				convertView.setTag(holder);
			} else {
				holder = (MoneyViewHolder) convertView.getTag();
			}
			IncomeDetailMoneyEntity entity = (IncomeDetailMoneyEntity) entities
					.get(position);
			holder.time.setText(entity.time);
			holder.content.setText(entity.content);
			// Rows whose content contains "还账单" lose the trailing arrow drawable; all other rows
			// show right_point beside the amount.
			if(entity.content.contains("还账单")){
				holder.amount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
			else{
				holder.amount.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources().getDrawable(R.drawable.right_point), null);
			}
			holder.amount.setText(entity.amount);
			return convertView;
		}

		@Override
		public int getItemViewType(int position) {
			// Any non-zero entity type counts as a money row.
			int viewType = entities.get(position).type;
			return viewType == 0 ? 0 : 1;
		}

		@Override
		public int getViewTypeCount() {
			// With two view types, a recycled view only comes back for rows of its own type, so
			// the holder cast in each branch matches its layout.
			return 2;
		}

		class MonthViewHolder {
			TextView title;
		}

		class MoneyViewHolder {
			TextView amount;
			TextView content;
			TextView time;
		}
	}
}
