/*
 * Lists the fragment's driver groups, reusing row views through a holder kept in the view's tag.
 * Each row shows a name with fallbacks, an optional count and, for type 1, a share percentage.
 * Section headers appear at position 0 and at the fragment's ownerCount index, so the groups list
 * must hold the first section from index 0 and the second from ownerCount on.
 */
package com.alsalio.freight.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.normandie.entity.DriverGroupDTO;

class DriverGroupListAdapter extends BaseAdapter {

    final DriverGroupCenterListFragment fragment;

    DriverGroupListAdapter(DriverGroupCenterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.groups.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DriverGroupCenterListFragment.GroupViewHolder holder = null;
        // A new row is inflated and its views looked up once; recycled rows take the holder back
        // from the tag.
        if (null == convertView) {
            holder = fragment.new GroupViewHolder();
            convertView = LayoutInflater.from(fragment.getActivity())
                    .inflate(R.layout.fragment_driver_group_list_simple_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.appoint_team_name);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.appoint_team_driver_num);
            holder.countView = (TextView) convertView.findViewById(R.id.appoint_team_driver_percentage);
            holder.coverView = convertView.findViewById(R.id.appoint_team_cover);
            holder.actionView = (TextView) convertView.findViewById(R.id.group_title);
            convertView.setTag(holder);
        } else {
            holder = (DriverGroupCenterListFragment.GroupViewHolder) convertView.getTag();
        }

        final DriverGroupDTO group = fragment.groups.get(position);
        // The title falls back from the group name to the username, then to the fixed unnamed
        // label.
        if (group.groupName != null)
            holder.titleView.setText(group.groupName);
        else if (group.username != null)
            holder.titleView.setText(group.username);
        else
            holder.titleView.setText("未命名车队");

        // A count of 0 or more shows as "（0）" in full-width brackets; -1 or below clears the text.
        if (group.num > -1)
            holder.subtitleView.setText(
                    ("（" + group.num) + "）");
        else
            holder.subtitleView.setText("");

        if (group.type == 1) {
            // Only type 1 shows a share; a divide of 0.25 gives "分成25%", rounded to a whole
            // percent.
            holder.countView.setText("分成"
                    + Math.round(group.divide * 100.0D) + "%");
        } else {
            holder.countView.setText("");
        }
        // Header visibility is set on every bind because a recycled row may still carry one; with
        // ownerCount 0, position 0 still takes the first branch.
        if (position == 0) {
            holder.actionView.setText("我的车队");
            holder.actionView.setVisibility(View.VISIBLE);
        } else if (position == fragment.ownerCount) {
            holder.actionView.setText("外协车队");
            holder.actionView.setVisibility(View.VISIBLE);
        } else {
            holder.actionView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
