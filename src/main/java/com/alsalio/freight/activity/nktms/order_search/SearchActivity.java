package com.alsalio.freight.activity.nktms.order_search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.freight.R;
import com.alsalio.freight.biz.NKTMSModule;
import com.alsalio.freight.network.dao.NKTMSCompany;
import com.alsalio.freight.network.dao.NKTMSOrderListDTO;
import com.umbra.adapter.ItemAdapter;
import com.umbra.adapter.holder.ItemHolder;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.List;

/**
 * 运单查询: finds the shipper's waybills of one company by a keyword (waybill number, name or
 * phone); a tap opens the waybill detail.
 */
public class SearchActivity extends BaseActivity {

    static final int REQUEST_SEARCH = 0x3311;
    static final int PAGE_SIZE = 50;

    EditText keywordEdit;
    private TextView hintText;
    SearchResultAdapter adapter;
    NKTMSCompany company;

    public static void start(BaseActivityNoTitle activity, NKTMSCompany company) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("company", company);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nktms_search);
        setTitleText("运单查询");
        company = (NKTMSCompany) getIntent().getSerializableExtra("company");
        keywordEdit = (EditText) findViewById(R.id.nktms_search_keyword);
        hintText = (TextView) findViewById(R.id.nktms_search_hint);
        ListView listView = (ListView) findViewById(R.id.nktms_search_list);
        adapter = new SearchResultAdapter(this);
        adapter.setOnItemClickListener(new SearchItemClickListener(this));
        listView.setAdapter(adapter);
        findViewById(R.id.nktms_search_button).setOnClickListener(new SearchClickListener(this));
    }

    void search() {
        String keyword = keywordEdit.getText().toString().trim();
        if (keyword.length() == 0) {
            showTips("请输入运单号、姓名或电话");
            return;
        }
        hideSoftInputFromWindow(keywordEdit);
        showProgressDialog("正在查询");
        NKTMSModule.getInstance().searchOrders(keyword, SharedPreferenceUtil.getString("userId"), 1, PAGE_SIZE,
                company == null ? -1 : company.cid, this, REQUEST_SEARCH);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onHandlerResult(int requestCode, Object result) {
        if (requestCode != REQUEST_SEARCH) {
            return;
        }
        dismissProgressDialog();
        adapter.getItems().clear();
        if (result instanceof List) {
            adapter.getItems().addAll((List<NKTMSOrderListDTO>) result);
        }
        adapter.notifyDataSetChanged();
        hintText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        dismissProgressDialog();
        showTips(message == null || message.length() == 0 ? "查询失败" : message);
    }

    static class SearchResultAdapter extends ItemAdapter<NKTMSOrderListDTO> {

        SearchResultAdapter(Context context) {
            super(context);
        }

        @Override
        protected ItemHolder createHolder(ViewGroup parent) {
            return new ResultHolder(LayoutInflater.from(context).inflate(R.layout.item_nktms_order, parent, false));
        }

        @Override
        protected void bindHolder(ItemHolder holder, NKTMSOrderListDTO order) {
            ResultHolder row = (ResultHolder) holder;
            row.numberText.setText(order.number == null ? "" : order.number);
            row.statusText.setText(order.statusName == null ? "" : order.statusName);
            row.routeText.setText((order.sourceStation == null ? "" : order.sourceStation) + " → "
                    + (order.targetStation == null ? "" : order.targetStation));
            row.contactText.setText((order.consignerName == null ? "" : order.consignerName) + " → "
                    + (order.consigneeName == null ? "" : order.consigneeName));
            row.timeText.setText(order.publishDate == null ? "" : order.publishDate);
        }
    }

    static class ResultHolder extends ItemHolder {

        final TextView numberText;
        final TextView statusText;
        final TextView routeText;
        final TextView contactText;
        final TextView timeText;

        ResultHolder(View itemView) {
            super(itemView);
            numberText = (TextView) itemView.findViewById(R.id.nktms_order_number);
            statusText = (TextView) itemView.findViewById(R.id.nktms_order_status);
            routeText = (TextView) itemView.findViewById(R.id.nktms_order_route);
            contactText = (TextView) itemView.findViewById(R.id.nktms_order_contact);
            timeText = (TextView) itemView.findViewById(R.id.nktms_order_time);
        }
    }
}
