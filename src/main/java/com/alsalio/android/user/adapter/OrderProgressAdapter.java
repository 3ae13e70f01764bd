package com.alsalio.android.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.normandie.entity.OrderProgressEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 订单进度时间线：每步显示时间、事件和备注，当前步（selectIndex）高亮；有详情的步点击后打开
 * detailClass，带上该步的 orderId。
 */
public class OrderProgressAdapter extends BaseAdapter {

    private final Context context;
    private final List<OrderProgressEntity> steps;
    private final int selectIndex;
    private final Class<?> detailClass;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    public OrderProgressAdapter(Context context, List<OrderProgressEntity> steps, int selectIndex, Class<?> detailClass) {
        this.context = context;
        this.steps = steps;
        this.selectIndex = selectIndex;
        this.detailClass = detailClass;
    }

    @Override
    public int getCount() {
        return steps == null ? 0 : steps.size();
    }

    @Override
    public OrderProgressEntity getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_order_progress, parent, false);
        OrderProgressEntity step = getItem(position);
        boolean current = position == selectIndex;
        TextView timeView = (TextView) view.findViewById(R.id.progress_time);
        TextView eventView = (TextView) view.findViewById(R.id.progress_event);
        TextView notesView = (TextView) view.findViewById(R.id.progress_notes);
        View dotView = view.findViewById(R.id.progress_dot);
        timeView.setText(step.created > 0 ? timeFormat.format(new Date(step.created * 1000L)) : "");
        eventView.setText(step.event);
        notesView.setText(step.notes);
        notesView.setVisibility(step.notes == null || step.notes.length() == 0 ? View.GONE : View.VISIBLE);
        int color = context.getResources().getColor(current ? R.color.ui_blue : R.color.ui_dialog_hint);
        eventView.setTextColor(color);
        dotView.setBackgroundColor(color);
        if (step.hasDetail && detailClass != null) {
            view.setOnClickListener(new ProgressDetailListener(context, detailClass, step.orderId));
        } else {
            view.setOnClickListener(null);
            view.setClickable(false);
        }
        return view;
    }
}
