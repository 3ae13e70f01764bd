package com.alsalio.android.user.activity;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alsalio.android.user.R;

/**
 * Rows of name / value pairs from the activity's infoItems.
 */
class InfoListAdapter extends BaseAdapter {
    final BaseInfoActivity activity;

    InfoListAdapter(BaseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.infoItems == null ? 0 : activity.infoItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.infoItems == null ? null : activity.infoItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.baseinfo_adapter, parent, false);
        TextView nameView = (TextView) v.findViewById(R.id.baseinfo_adapter_name);
        TextView valueView = (TextView) v.findViewById(R.id.baseinfo_adapter_value);
        Pair<String, String> pair = activity.infoItems.get(position);
        nameView.setText(pair.first);
        valueView.setText(pair.second);
        return v;
    }
}
