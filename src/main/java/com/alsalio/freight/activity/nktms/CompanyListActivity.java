package com.alsalio.freight.activity.nktms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.freight.R;
import com.alsalio.freight.network.dao.NKTMSCompany;
import com.umbra.adapter.ItemAdapter;
import com.umbra.adapter.holder.ItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流公司列表: the shipper's own orders (row 0) and the logistics companies that have the
 * shipper as a customer. The list comes in the "list" extra, row 0 first.
 */
public class CompanyListActivity extends BaseActivity {

    /** Row 0 is the fixed entry of the shipper's own orders; the companies follow. */
    List<NKTMSCompany> companyList;

    private CompanyAdapter adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, CompanyListActivity.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list);
        setTitleText("货单管理");
        companyList = (List<NKTMSCompany>) getIntent().getSerializableExtra("list");
        if (companyList == null) {
            companyList = new ArrayList<NKTMSCompany>();
        }
        ListView listView = (ListView) findViewById(R.id.company_list);
        adapter = new CompanyAdapter(this);
        adapter.getItems().addAll(companyList);
        adapter.setOnItemClickListener(new CompanyListItemClickListener(this));
        listView.setAdapter(adapter);
    }

    static class CompanyAdapter extends ItemAdapter<NKTMSCompany> {

        CompanyAdapter(Context context) {
            super(context);
        }

        @Override
        protected ItemHolder createHolder(ViewGroup parent) {
            return new CompanyHolder(LayoutInflater.from(context).inflate(R.layout.item_company, parent, false));
        }

        @Override
        protected void bindHolder(ItemHolder holder, NKTMSCompany item) {
            ((CompanyHolder) holder).nameText.setText(item.companyName == null ? "" : item.companyName);
        }
    }

    static class CompanyHolder extends ItemHolder {

        final TextView nameText;

        CompanyHolder(android.view.View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.company_name);
        }
    }
}
