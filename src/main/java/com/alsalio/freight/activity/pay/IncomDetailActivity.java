/*
 * Shows the user's transaction history as a paged list of month header rows and money rows, 20
 * entries per request. Pulling down clears the list and loads page 1, and pulling up loads the
 * next page. Both go through the account module with tag 2054. onHandlerResult merges each
 * response into the current list with IncomeDetailBuilder, and onError steps the page back.
 * Tapping a money row that has an order id opens the intercity or the standard order detail
 * screen.
 */
package com.alsalio.freight.activity.pay;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.intercity.InterCityOrderDetailActivity;
import com.alsalio.freight.activity.OrderDetailActivity;
import com.alsalio.freight.convert.IncomeDetailBuilder;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.IncomeDetailEntity;
import com.alsalio.normandie.entity.IncomeDetailMoneyEntity;
import com.alsalio.normandie.entity.IncomeDetailMonthEntity;
import com.alsalio.normandie.ui.widget.KHYPullListView;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.List;

public class IncomDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {

    KHYPullListView listView;

    /**
     * A mixed list: entries with type 0 are month headers and all others are money entries. It is
     * null before the first result and after a pull-down.
     */
    private List<IncomeDetailEntity> incomeDetails;

    private IncomeDetailAdapter adapter;

    /**
     * One-based page sent with each request. It rises on pull-up and returns to 1 on pull-down.
     */
    private int page = 1;

    private Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detail);
        initView();
        bindListeners();
        initAdapter();
        // The first load is handed to IncomeDetailRefreshTask after 100 ms. initView must run
        // before bindListeners and initAdapter because both use listView.
        handler.postDelayed(new IncomeDetailRefreshTask(this), 100);

    }

    private void initAdapter() {
        adapter = new IncomeDetailAdapter();
        listView.setAdapter(adapter);
    }

    private void requestDetails() {
        // Asks for 20 entries of the current page. Tag 2054 routes the result to onHandlerResult
        // or onError.
        BizManager.getInstance().getAccountModule().queryIncomeDetails(3,page, 20,2054,this);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
    }

    private void initView() {
        listView = (KHYPullListView) findViewById(R.id.activity_income_list);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        setTitleText("交易明细");
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header, so entries start at 1
        if(incomeDetails != null && position >= 1 && position <= incomeDetails.size()){
            IncomeDetailEntity entity = incomeDetails.get(position-1);
            // Month headers do nothing on tap. A money entry with no orderId also does nothing.
            if(entity.type!=0) {
                // isLongHoal decides which detail screen opens for the order id.
                if(((IncomeDetailMoneyEntity)entity).orderId!= null)
                if(((IncomeDetailMoneyEntity)entity).isLongHoal)
                    InterCityOrderDetailActivity.start(this, ((IncomeDetailMoneyEntity)entity).orderId);
                else
                    OrderDetailActivity.start(this, ((IncomeDetailMoneyEntity)entity).orderId);
            }

        }
    }

    /**
     * Reads incomeDetails straight from the activity, so each change to that field must be
     * followed by notifyDataSetChanged.
     */
    class IncomeDetailAdapter extends BaseAdapter{
        private LayoutInflater inflater = LayoutInflater.from(IncomDetailActivity.this);
        @Override
        public Object getItem(int position) {
            return getEntity(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        public IncomeDetailEntity getEntity(int position){
            return incomeDetails.get(position);
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, which empties the list after a pull-down.
            return incomeDetails == null? 0:incomeDetails.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Because there are two view types, the list only passes back a recycled view of the
            // same type, so the holder cast in each helper matches.
            if(getItemViewType(position) == 1)
                return getMoneyView(convertView,position);
            else
                return getMonthView(convertView,position);
        }
        private View getMonthView(View convertView, int position) {
            MonthItemHolder holder;
            View view;
            if(convertView == null){
                view = inflater.inflate(R.layout.item_income_detail_month,null);
                holder = new MonthItemHolder();
                holder.title = (TextView) view.findViewById(R.id.item_income_detail_month_tv);
                view.setTag(holder);
            }else{
                view = convertView;
                holder = (MonthItemHolder) view.getTag();
            }
            IncomeDetailEntity entity = incomeDetails.get(position);
            holder.title.setText(((IncomeDetailMonthEntity)entity).title);
            return view;
        }
        private View getMoneyView(View convertView, int position) {
            MoneyItemHolder holder;
            View view;
            if(convertView == null){
                view = inflater.inflate(R.layout.item_income_detail_money,null);
                holder = new MoneyItemHolder();
                holder.amount = (TextView) view.findViewById(R.id.item_income_detail_money_tv_amount);
                holder.day = (TextView) view.findViewById(R.id.item_income_detail_money_tv_day);
                holder.content = (TextView) view.findViewById(R.id.item_income_detail_money_tv_content);
                holder.source = (TextView) view.findViewById(R.id.item_income_detail_money_tv_source);
                holder.time = (TextView) view.findViewById(R.id.item_income_detail_money_tv_time);
                view.setTag(holder);
            }else{
                view = convertView;
                holder = (MoneyItemHolder) view.getTag();
            }
            IncomeDetailMoneyEntity entity = (IncomeDetailMoneyEntity) incomeDetails.get(position);
            holder.source.setText(entity.source);
            holder.time.setText(entity.time);
            holder.content.setText(entity.content);
            holder.day.setText(entity.day);
            holder.amount.setText(entity.amount);

            return view;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 maps to the month layout; any other type maps to the money layout.
            return incomeDetails.get(position).type ==0 ?0:1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        class MonthItemHolder{
            TextView title;
        }
        class MoneyItemHolder{
            TextView source;
            TextView time;
            TextView content;
            TextView day;
            TextView amount;
        }
    }




    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        // Clearing first means the builder receives null and starts a fresh list, and the old rows
        // disappear while the request runs.
        if(incomeDetails!=null) {
            incomeDetails = null;
            adapter.notifyDataSetChanged();
        }
        page =1;
        requestDetails();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        // The page is advanced before the request; a failed load steps it back in onError.
        page++;
        requestDetails();
    }



    @Override
    public void onError(int tag, String error,AsynEventException ex) {
        super.onError(tag, error, ex);
        listView.onRefreshComplete();
        if (page > 1) {
            // Undoes the increment from onPullUpToRefresh; for example, a failed page 3 leaves
            // page at 2. Page 1 is never lowered.
            page--;
        }
        showTips(error);
    }

    @Override
    public void onHandlerResult(int tag, Object response) {
        super.onHandlerResult(tag, response);
        // The pull indicator is closed on both the success and the error path.
        listView.onRefreshComplete();
        if(response!=null){
            // The builder gets the current list, which is null after a pull-down, together with
            // the response, and returns the list to show.
            incomeDetails = IncomeDetailBuilder.buildIncomeDetails(incomeDetails, response);
            // When nothing is left after merging, the list is hidden and the empty hint is shown
            // instead.
            if(adapter.getCount() == 0 && incomeDetails.size() == 0){
                listView.setVisibility(View.GONE);
                findViewById(R.id.hint).setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }else{
            // A null response leaves the list as it was and only shows a tip.
            showTips("获取数据失败");
        }
    }
}
