/*
 * Shows a tracking timeline for one order. start() packs the log list, order number and company
 * into the intent, and in onCreate readIntent restores them before initViews fills the header
 * texts and attaches a RecyclerView. The inner adapter reads the activity's logList directly, one
 * row per log. Each row takes its time and date from the log's updated field, and the row's
 * position in the list decides which timeline connector it shows.
 */
package com.alsalio.freight.activity.nktms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.network.dao.OrderLogModel;
import com.alsalio.freight.network.dao.NKTMSCompany;
import com.alsalio.android.user.base.BaseActivity;
import com.umbra.common.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderStateListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private TextView companyNameText;
    private TextView orderNumberText;

    private OrderLogAdapter adapter;
    /**
     * Set once from the intent. The adapter's count and every row come from it, so a null list
     * would make getItemCount throw.
     */
    private ArrayList<OrderLogModel> logList;
    private String orderNumber;
    private NKTMSCompany company;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_state_list);
        // readIntent runs first because initViews reads company and orderNumber.
        readIntent();
        initViews();
    }

    private void readIntent() {
        logList = (ArrayList<OrderLogModel>) getIntent().getSerializableExtra("logList");
        company = (NKTMSCompany) getIntent().getSerializableExtra("company");
        orderNumber = getIntent().getStringExtra("orderNum");
    }

    private void initViews(){
        recyclerView = (RecyclerView) findViewById(R.id.activity_order_state_list_recycler_view);

        companyNameText = (TextView) findViewById(R.id.activity_order_state_list_tv_companyname);
        orderNumberText = (TextView) findViewById(R.id.activity_order_state_list_tv_ordernum);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        companyNameText.setText(company.companyName);
        orderNumberText.setText(orderNumber);
        recyclerView.setAdapter(adapter = new OrderLogAdapter());

        setTitleText("货物跟踪");
    }

    /**
     * The list is cast to ArrayList so it can go into the intent as Serializable. A List of
     * another concrete type makes this cast throw ClassCastException, while null passes through.
     */
    public static void start(Context context, List<OrderLogModel> logs,String orderNumber, NKTMSCompany company) {
        Intent intent = new Intent(context, OrderStateListActivity.class);
        intent.putExtra("orderNum", orderNumber);
        intent.putExtra("logList", (ArrayList<OrderLogModel>) logs);
        intent.putExtra("company", company);
        context.startActivity(intent);
    }

    /**
     * Delegates creating and binding rows to inflateViewHolder and fillLogItem.
     */
    class OrderLogAdapter extends RecyclerView.Adapter<OrderLogAdapter.OrderLogViewHolder> {
        @Override
        public void onBindViewHolder(OrderLogViewHolder holder, int position) {
            fillLogItem(holder, position);
        }

        @Override
        public OrderLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public OrderLogViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            // Inflates without attaching to the parent, because RecyclerView adds the row view
            // itself.
            return new OrderLogViewHolder(LayoutInflater.from(OrderStateListActivity.this).inflate(R.layout.item_order_state_list, parent, false));
        }

        public void fillLogItem(OrderLogViewHolder holder, int position) {
            OrderLogModel log = logList.get(position);
            holder.contentText.setText(log.content);

            // Timeline connectors depend on the item's position in the list
            if (logList.size() == 1) {
                // A single entry shows no connector. Otherwise the first row shows only the lower
                // segment, the last row only the upper one, and middle rows the full line. For 3
                // logs, row 0 shows the bottom segment, row 1 the full line, and row 2 the top
                // segment.
                holder.lineBottom.setVisibility(View.GONE);
                holder.lineAll.setVisibility(View.GONE);
                holder.lineTop.setVisibility(View.GONE);
            } else if (position == 0) {
                holder.lineBottom.setVisibility(View.VISIBLE);
                holder.lineAll.setVisibility(View.GONE);
                holder.lineTop.setVisibility(View.GONE);
            } else if (position == logList.size() - 1) {
                holder.lineBottom.setVisibility(View.GONE);
                holder.lineAll.setVisibility(View.GONE);
                holder.lineTop.setVisibility(View.VISIBLE);
            } else {
                holder.lineBottom.setVisibility(View.GONE);
                holder.lineAll.setVisibility(View.VISIBLE);
                holder.lineTop.setVisibility(View.GONE);
            }
            // The same timestamp gives both the HH:mm time and a date with month and day unpadded.
            holder.timeText.setText(DateUtil.formatDate(log.updated,"HH:mm"));
            holder.dateText.setText(DateUtil.formatDate(log.updated,"yyyy.M.d"));
        }

        @Override
        public int getItemCount() {
            return logList.size();
        }

        /**
         * Caches the row's three texts and three connector views so binding does not look them up
         * again.
         */
        class OrderLogViewHolder extends RecyclerView.ViewHolder {
            TextView timeText;
            TextView dateText;
            TextView contentText;

            View lineAll;
            View lineTop;
            View lineBottom;

            public OrderLogViewHolder(View itemView) {
                super(itemView);
                timeText = (TextView) itemView.findViewById(R.id.item_order_state_list_tv_time);
                dateText = (TextView) itemView.findViewById(R.id.item_order_state_list_tv_date);
                contentText = (TextView) itemView.findViewById(R.id.item_order_state_list_tv_content);

                lineAll = itemView.findViewById(R.id.item_order_state_list_line_all);
                lineTop = itemView.findViewById(R.id.item_order_state_list_line_top);
                lineBottom = itemView.findViewById(R.id.item_order_state_list_line_bottom);
            }
        }


    }
}
