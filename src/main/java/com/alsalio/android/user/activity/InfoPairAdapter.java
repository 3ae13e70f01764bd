/*
 * Shows the driver group activity's info list as name/value rows. It reads the list from the
 * activity on every call, so replacing the list and then notifying the adapter is enough to change
 * what is shown.
 */
package com.alsalio.android.user.activity;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alsalio.android.user.R;

class InfoPairAdapter extends BaseAdapter {
    final DriverGroupInfoActivity activity;

    InfoPairAdapter(DriverGroupInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows; this holds until the populate task first runs.
        return activity.infoList == null ? 0 : activity.infoList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.infoList == null ? null : activity.infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is inflated on each call, and convertView is never reused.
        View v = LayoutInflater.from(activity).inflate(R.layout.baseinfo_adapter, null);
        TextView tv1 = (TextView) v.findViewById(R.id.baseinfo_adapter_name);
        TextView tv2 = (TextView) v.findViewById(R.id.baseinfo_adapter_value);
        Pair<String, String> pair = (Pair<String, String>)activity.infoList.get(position);
        tv1.setText(pair.first);
        tv2.setText(pair.second);
        return v;
    }
}
