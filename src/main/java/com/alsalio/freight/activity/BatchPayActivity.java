/*
 * A screen for batch payment that shows a pull-to-refresh list, using the fragment_invoice layout,
 * and feeds it from one adapter created together with the activity.
 */
package com.alsalio.freight.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alsalio.freight.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.ui.widget.KHYPullListView;

/**
 * 批量支付
 */
public class BatchPayActivity extends BaseActivity {

    /**
     * Built in the field initializer, so the adapter exists before onCreate runs and is handed the
     * activity itself.
     */
    private final BaseAdapter adapter = new BatchPayAdapter(this);

    protected final View.OnClickListener clickListener = new BatchPayClickListener(this);

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_invoice);
        initView();
    }

    protected void initView() {
        setTitleText("批量支付");
        // The adapter goes on the inner ListView that the pull wrapper returns, not on the
        // wrapper.
        listView = ((KHYPullListView) findViewById(R.id.invoice_listview)).getRefreshableView();
        listView.setAdapter(adapter);
    }

    public final class ItemHolder {
        ViewGroup container;
    }
}
