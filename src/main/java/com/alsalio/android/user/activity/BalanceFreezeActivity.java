package com.alsalio.android.user.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseActivity;

/**
 * 冻结明细: the frozen amount (the "amount" extra) and the money records behind it, ten a page;
 * a record of an order opens that order.
 */
public class BalanceFreezeActivity extends BaseActivity {

    FreezeRecordAdapter adapter;

    PullToRefreshListView refreshListView;

    /** The page (from 1) the adapter asks for next. */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_freeze);
        setTitleText("冻结明细");
        ((TextView) findViewById(R.id.balance_freeze_amount_tv)).setText(getIntent().getIntExtra("amount", 0) + "元");
        findViewById(R.id.balance_freeze_info_iv).setOnClickListener(new FreezeInfoClickListener(this));
        findViewById(R.id.balance_freeze_help_tv).setOnClickListener(new HelpOpenListener(this));

        adapter = new FreezeRecordAdapter(this);
        refreshListView = (PullToRefreshListView) findViewById(R.id.balance_freeze_lv);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new PullToRefreshListener(this));
        refreshListView.setOnItemClickListener(new OrderItemClickListener(this));
        // Starting the refresh calls the pull-down listener, which loads the first page.
        refreshListView.postDelayed(new RefreshRunnable(this), 200);
    }
}
