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
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.util.DateUtil;
import com.alsalio.freight.R;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.widget.KHYPullListView;
import com.alsalio.normandie.utils.SpanFormatter;
import com.alsalio.odin.bridge.trade.dto.CreditBillDTO;
import com.alsalio.odin.bridge.trade.dto.OperationRecordDTO;
import com.alsalio.odin.bridge.trade.dto.response.CreditBillWithOperationRecordsResponseDTO;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.Date;

/**
 * 账单详情: one credit bill ("data") with its paged operation records; the payback button opens
 * the repayment of what is still owed. A repayment makes this screen answer 100 when it closes.
 */
public class KuaihuaDetailActivity extends BaseActivity {

    private static final int QUERY_RECORDS = 4613;

    KHYPullListView listView;
    RecordAdapter adapter;
    int page = 1;

    private CreditBillDTO bill;
    private int owedAmount;
    private TextView titleText;
    private TextView amountText;
    private TextView deadlineText;
    private boolean resultOk = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuaihua_detail);
        setTitleText("账单详情");
        bill = (CreditBillDTO) getIntent().getSerializableExtra("data");
        titleText = (TextView) findViewById(R.id.kuaihua_bill_title_tv);
        amountText = (TextView) findViewById(R.id.kuaihua_bill_amount_tv);
        deadlineText = (TextView) findViewById(R.id.kuaihua_bill_deadline_tv);
        findViewById(R.id.kuaihua_history_tv).setOnClickListener(new HistoryClickListener(this));
        findViewById(R.id.payback).setOnClickListener(new PaybackClickListener(this));
        findViewById(R.id.payback).setEnabled(false);
        listView = (KHYPullListView) findViewById(R.id.kuaihua_detail_lv);
        listView.getLoadingLayoutProxy().setRefreshingLabel("正在获取数据");
        adapter = new RecordAdapter(this);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new DetailRefreshListener(this));
        listView.setOnItemClickListener(new DetailItemClickListener(this));
        if (bill != null) {
            owedAmount = bill.getOwedAmount();
            showBill(bill.getBillNumber(), bill.getTotalAmount(), bill.getRepaymentDeadLine());
            listView.postDelayed(new PaybackRunnable(this), 200);
        } else {
            titleText.setText("暂无账单");
            listView.setVisibility(View.GONE);
            findViewById(R.id.hint).setVisibility(View.VISIBLE);
        }
    }

    private void showBill(String billNumber, int totalAmount, int deadline) {
        if (billNumber != null) {
            Date month = DateUtil.parseYearMonth(billNumber);
            titleText.setText(month == null ? billNumber : DateUtil.formatDate(month, "yyyy.MM") + "月账单");
        }
        amountText.setText(SpanFormatter.formatPrice((float) totalAmount));
        if (deadline > 0) {
            // the server's times are seconds
            deadlineText.setText("最后还款日 " + DateUtil.formatMillis(deadline * 1000L, "yyyy-MM-dd"));
        }
    }

    void loadRecords() {
        if (bill == null) {
            listView.onRefreshComplete();
            return;
        }
        BizManager.getInstance().getPayModule().queryBillRecords(bill.getId(), page, 10, QUERY_RECORDS, this);
    }

    /** Opens the repayment of the bill's owed amount (request 773, as on the account screen). */
    void payback() {
        if (bill == null || owedAmount <= 0) {
            showTips("您暂时不需要还款!!!");
            return;
        }
        Intent intent = new Intent(this, RepaymentAccountActivity.class);
        intent.putExtra("BILLID", bill.getId());
        intent.putExtra("amount", owedAmount);
        startActivityForResult(intent, 773);
    }

    @Override
    public void onHandlerResult(int what, Object obj) {
        if (what != QUERY_RECORDS) {
            return;
        }
        listView.onRefreshComplete();
        if (!(obj instanceof CreditBillWithOperationRecordsResponseDTO)) {
            showTips("获取数据失败");
            return;
        }
        CreditBillWithOperationRecordsResponseDTO result = (CreditBillWithOperationRecordsResponseDTO) obj;
        owedAmount = result.getOwedAmount();
        showBill(result.getBillNumber(), result.getTotalAmount(), result.getRepaymentDeadLine());
        findViewById(R.id.payback).setEnabled(owedAmount > 0);
        if (result.getOperationRecords() != null) {
            adapter.addItems(result.getOperationRecords());
        }
        adapter.refresh();
    }

    @Override
    public void onError(int tag, String description, AsynEventException exception) {
        super.onError(tag, description, exception);
        listView.onRefreshComplete();
        showTips(description);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            resultOk = true;
            listView.post(new PaybackRunnable(this));
        }
    }

    @Override
    public void finish() {
        if (resultOk) {
            setResult(100);
        }
        super.finish();
    }

    /** Operation records of the bill; loadData asks for the current page. */
    class RecordAdapter extends PagedListAdapter<OperationRecordDTO> {

        RecordAdapter(Context context) {
            super(context);
        }

        @Override
        public void loadData() {
            loadRecords();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OperationRecordDTO record = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(KuaihuaDetailActivity.this).inflate(R.layout.item_kuaihua_limit_detail_money, null);
            }
            TextView amount = (TextView) convertView.findViewById(R.id.item_income_detail_money_tv_amount);
            TextView content = (TextView) convertView.findViewById(R.id.item_income_detail_money_tv_content);
            TextView time = (TextView) convertView.findViewById(R.id.item_income_detail_money_tv_time);
            String sign = record.getSign() == null ? "" : record.getSign();
            amount.setText(sign + SpanFormatter.formatPrice((float) record.getAmount()));
            content.setText(record.getTradeTitle() != null ? record.getTradeTitle() : record.getOpDesc());
            time.setText(DateUtil.formatMillis(record.getOperationTime() * 1000L, "MM-dd HH:mm"));
            return convertView;
        }
    }
}
