package com.alsalio.freight.activity.intercity.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.activity.intercity.LineManagerActivity;
import com.alsalio.freight.activity.intercity.LineSettingActivity;
import com.alsalio.freight.activity.intercity.SPLineListActivity;
import com.alsalio.odin.bridge.dedicated.DedicatedService;
import com.alsalio.odin.bridge.dedicated.dto.response.DeliveryJobWithCouponIndexResponseDTO;
import com.umbra.bridge.pool.AsynEventException;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的专线: the supplier's lines (delivery jobs with their coupons). A line opens
 * LineManagerActivity to edit it, 添加线路 opens it empty, 专线设置 opens the price settings; the list
 * reloads when LineManagerActivity comes back.
 */
public class SPLinePresenter extends BasePresenter<SPLineListActivity> {

    /** Request code of the line list. */
    static final int LOAD_LINES = 1;

    private LineAdapter adapter;
    private TextView hintView;

    public SPLinePresenter(SPLineListActivity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sp_line_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        activity.setTitleText("我的专线");
        ListView listView = (ListView) view.findViewById(R.id.sp_line_listview);
        hintView = (TextView) view.findViewById(R.id.sp_line_hint);
        adapter = new LineAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LineItemClickListener(this));
        view.findViewById(R.id.sp_line_add).setOnClickListener(new AddLineClickListener(this));
        view.findViewById(R.id.sp_line_setting).setOnClickListener(new LineSettingClickListener(this));
        loadLines();
    }

    final void loadLines() {
        request(DedicatedService.class, "getMyDeliveryJobWithCouponListV2", null, LOAD_LINES);
    }

    final void openLine(int position) {
        LineManagerActivity.start(activity, adapter.getItem(position));
    }

    final void addLine() {
        LineManagerActivity.start(activity, null);
    }

    final void openSettings() {
        LineSettingActivity.start(activity);
    }

    @Override
    public void onRequestStart(int requestCode) {
        if (requestCode == LOAD_LINES) {
            activity.showLoading("正在获取线路...", 3000L);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        if (requestCode == LOAD_LINES) {
            activity.hideLoading();
            List<DeliveryJobWithCouponIndexResponseDTO> lines = result instanceof List
                    ? (List<DeliveryJobWithCouponIndexResponseDTO>) result : null;
            adapter.setLines(lines);
            hintView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onRequestFailed(int requestCode, String message, AsynEventException exception) {
        activity.hideLoading();
        if (!TextUtils.isEmpty(message)) {
            activity.showTips(message);
        }
        hintView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            loadLines();
        }
    }

    /** One row per line: its cities, departure, remaining capacity and orders. */
    static class LineAdapter extends BaseAdapter {

        private final Activity context;
        private final List<DeliveryJobWithCouponIndexResponseDTO> lines = new ArrayList<DeliveryJobWithCouponIndexResponseDTO>();

        LineAdapter(Activity context) {
            this.context = context;
        }

        void setLines(List<DeliveryJobWithCouponIndexResponseDTO> list) {
            lines.clear();
            if (list != null) {
                lines.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return lines.size();
        }

        @Override
        public DeliveryJobWithCouponIndexResponseDTO getItem(int position) {
            return lines.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.sp_line_list_item, parent, false);
            }
            DeliveryJobWithCouponIndexResponseDTO line = getItem(position);
            ((TextView) convertView.findViewById(R.id.sp_line_item_route))
                    .setText(line.getSourceCityName() + " → " + line.getTargetCityName());
            ((TextView) convertView.findViewById(R.id.sp_line_item_info)).setText("发车 " + new java.text.SimpleDateFormat("MM-dd HH:mm")
                    .format(new java.util.Date(line.getDepartureTime() * 1000L)) + "  运输 " + line.getTransportTime()
                    + " 小时  剩余 " + line.getUnuseVolume() + " 方");
            ((TextView) convertView.findViewById(R.id.sp_line_item_orders)).setText("已接 "
                    + line.getReceivedOrderTotal() + " 单  未读 " + line.getUnreadOrderTotal());
            return convertView;
        }
    }
}
