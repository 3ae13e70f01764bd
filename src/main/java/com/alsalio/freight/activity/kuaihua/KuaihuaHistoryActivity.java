/*
 * Shows the user's credit bills as a pull-to-refresh list, one row per bill with its month and
 * either a paid-off label or the owed amount. setupList wires the adapter and listeners and posts
 * a runnable 200 ms later. loadBills sends a request tagged 4612 for the current page with a page
 * size of 10. The response comes back to onHandlerResult, which appends the bills to the adapter
 * or swaps the list for a hint view when there is nothing at all to show. A result code of 100
 * from any activity started from here is remembered and passed back when this screen finishes.
 */
package com.alsalio.freight.activity.kuaihua;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alsalio.android.user.adapter.PagedListAdapter;
import com.alsalio.android.user.util.DateUtil;
import com.alsalio.freight.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.widget.KHYPullListView;
import com.alsalio.odin.bridge.trade.dto.CreditBillDTO;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.Calendar;
import java.util.List;

public class KuaihuaHistoryActivity extends BaseActivity {
    public static final String TAG = KuaihuaHistoryActivity.class.getSimpleName();

    KHYPullListView listView;
    BillAdapter adapter;
    /**
     * Set by onActivityResult when a child returns result code 100, and read in finish so that
     * code reaches whoever opened this screen.
     */
    private boolean resultOk = false;


    /**
     * Page number sent with every query; loadBills sends whatever value this holds.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuaihua_history);
        setTitleText("历史账单");
        initListView();
        setupList();
    }

    private void initListView() {
        listView = (KHYPullListView) findViewById(R.id.record);
        listView.getLoadingLayoutProxy().setRefreshingLabel("正在获取数据");
    }


    private void setupList() {
        adapter = new BillAdapter(this);
        listView.setAdapter(adapter);
        // BOTH lets the list be pulled from either end; both gestures go to the refresh listener
        // set next.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new HistoryRefreshListener(this));
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
        // The runnable is queued on the list's message loop and runs 200 ms after setup, not
        // inside onCreate.
        listView.postDelayed(new HistoryRefreshRunnable(this), 200);
    }

    private void loadBills() {
        // Puts the list into its refreshing state before the request; onHandlerResult and onError
        // both call onRefreshComplete to end it.
        listView.setRefreshing();
        // Tag 4612 routes the response to the matching case in onHandlerResult, with this activity
        // as the callback.
        BizManager.getInstance().getPayModule().queryCreditBills(page, 10, 4612, this);
    }

    @Override
    public void onError(int tag, String description, AsynEventException exception) {
        super.onError(tag, description, exception);
        // Without this call the list would stay in its refreshing state after a failed request.
        listView.onRefreshComplete();
        showTips(description);
    }

    @Override
    public void onHandlerResult(int what, Object obj) {
        switch (what) {
            case 4612:
                listView.onRefreshComplete();
                if (obj != null) {
                    List<CreditBillDTO> bills = (List<CreditBillDTO>) obj;
                    // The hint replaces the list only when nothing was loaded before and this
                    // response is empty; an empty later page leaves the existing rows in place.
                    if (adapter.getCount() == 0 && bills.size() == 0) {
                        listView.setVisibility(View.GONE);
                        this.findViewById(R.id.hint).setVisibility(View.VISIBLE);
                    } else {
                        adapter.addItems(bills);
                        adapter.refresh();
                    }
                } else {
                    // A null result is reported as a failure, which is different from an empty
                    // list.
                    showTips("获取数据失败");
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void finish() {
        if(resultOk){
            setResult(100);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 100){
            resultOk = true;
        }
    }


    class BillAdapter extends PagedListAdapter<CreditBillDTO> {

        public BillAdapter(Context context) {
            super(context);
        }

        /**
         * Paging hook of the base adapter; it delegates to loadBills, so every load goes through
         * the same tagged request.
         */
        @Override
        public void loadData() {
            loadBills();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reads through the activity's adapter field, which holds this same adapter instance.
            CreditBillDTO bill = (CreditBillDTO) adapter.getItem(position);
            BillViewHolder holder;
            if (convertView == null) {
                holder = new BillViewHolder();
                convertView = LayoutInflater.from(KuaihuaHistoryActivity.this).inflate(R.layout.item_kuaihua_history, null);
                convertView.setTag(holder);
                holder.status = (TextView) convertView.findViewById(R.id.status);
                holder.time = (TextView) convertView.findViewById(R.id.time);
            } else {
                holder = (BillViewHolder) convertView.getTag();
            }
            bindItem(holder, bill);
            return convertView;
        }


        private void bindItem(BillViewHolder holder, CreditBillDTO bill) {
            Calendar calendar = Calendar.getInstance();
            // The bill number is parsed as a year-month value, and that value drives the label.
            calendar.setTime(DateUtil.parseYearMonth(bill.getBillNumber()));
            Calendar now = Calendar.getInstance();
            if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                // Calendar.MONTH is zero-based, so a bill parsed as March gives 2 and shows
                // "3月账单"; this short form is used only for bills from the current year.
                holder.time.setText(Integer.toString(calendar.get(Calendar.MONTH) + 1) + "月账单");
            } else {
                // Bills from other years also show the year, formatted "yyyy.MM" ahead of the same
                // suffix.
                String date = DateUtil.formatDate(DateUtil.parseYearMonth(bill.getBillNumber()), "yyyy.MM");
                holder.time.setText( date+ "月账单");
            }

            // Either status string counts as paid off. Any other status, including null, shows the
            // owed amount as a plain integer.
            if ("FINISHED".equals(bill.getStatus()) || "OVERFLOWED".equals(bill.getStatus())) {
                holder.status.setText("已还清");
            } else {
                holder.status.setText(Integer.toString(bill.getOwedAmount()));
            }
        }

        class BillViewHolder {
            TextView time;
            TextView status;
        }
    }


}
