/*
 * Lets the user choose a payment method from a list passed in under the "kuaihua" extra. Each row
 * shows an icon, title and content, and the current choice is marked. Tapping a row records its
 * position as the selection and returns the list to the caller with result code 769. The screen
 * title comes from the "activity_title" extra or a default.
 */
package com.alsalio.freight.activity.kuaihua;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.android.user.entity.PaymentEntityList;
import com.alsalio.freight.R;
import com.alsalio.android.user.base.BaseActivity;
import com.umbra.common.util.StringUtil;

/**
 * Acts as its own item-click listener; the tapped position is used directly, with no header
 * offset.
 */
public class RepaymentTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView listView;
    private PaymentAdapter adapter;

    /**
     * This empty list is replaced in onCreate by the intent extra, so the launching intent must
     * carry "kuaihua" or the null check below throws.
     */
    private PaymentEntityList paymentList = new PaymentEntityList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById looks in this content;
        // setListeners in turn needs the listView that initViews finds.
        setContentView(R.layout.activity_repay_type_ment);

        initViews();
        setListeners();

        paymentList = (PaymentEntityList)getIntent().getSerializableExtra("kuaihua");
        String str_ = getIntent().getStringExtra("activity_title");
        // An empty or missing title extra falls back to the default title.
        if (!StringUtil.isEmpty(str_)) {
            setTitleText(str_);
        }
        else {
            setTitleText("支付方式");
        }
        // The adapter is attached only when entities exist, because getCount reads their size
        // without a null check.
        if (paymentList.paymentEntities != null) {
            adapter = new PaymentAdapter();
            listView.setAdapter(adapter);
        }
    }

    private void setListeners() {
        listView.setOnItemClickListener(this);
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.activity_repayment_list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("kuaihua", paymentList);
        // The chosen row index is stored in the list's select field and the whole list is sent
        // back, so the caller reads both the entities and the choice.
        paymentList.select = position;
        setResult(769,intent);
        finish();
    }

    class PaymentAdapter extends BaseAdapter {
        private LayoutInflater inflater = LayoutInflater.from(RepaymentTypeActivity.this);

        @Override
        public int getCount() {
            // Items come straight from the shared list, so rows reflect any change to paymentList
            // the next time they are drawn.
            return paymentList.paymentEntities.size();
        }

        public PaymentEntityList.PaymentEntity getEntity(int position) {

            return paymentList.paymentEntities.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getEntity(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so callers must rely on the position, as onItemClick does.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and its views cached in a ViewHolder tag, while a recycled row
            // reuses those views without another lookup.
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.item_repayment_type, null);
                holder = new ViewHolder();
                holder.iconView = (ImageView) convertView.findViewById(R.id.item_repayment_type_iv);
                holder.selectView = (ImageView) convertView.findViewById(R.id.item_repayment_type_select_iv);
                holder.titleView = (TextView) convertView.findViewById(R.id.item_repayment_type_tv_title);
                holder.contentView = (TextView) convertView.findViewById(R.id.item_repayment_type_tv_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            PaymentEntityList.PaymentEntity entity = paymentList.paymentEntities.get(position);
            holder.titleView.setText(entity.title);
            holder.contentView.setText(entity.content);
            holder.iconView.setImageResource(entity.iconRes);
            // Both marker images are set explicitly because a recycled row keeps whatever marker
            // it showed last; only the row at index select is shown as chosen.
            if (position == paymentList.select) {
                holder.selectView.setImageResource(R.drawable.big_select_blue);
            } else {
                holder.selectView.setImageResource(R.drawable.big_select_gray);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView iconView;
            ImageView selectView;
            TextView titleView;
            TextView contentView;
        }

    }
}
