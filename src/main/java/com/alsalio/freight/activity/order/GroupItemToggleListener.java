/*
 * Toggles a driver group's selection. Tapping a row adds its groupId to the fragment's
 * selectedUids, or removes it if present, then redraws that row.
 */
package com.alsalio.freight.activity.order;

import android.view.View;

import com.alsalio.normandie.entity.DriverGroupDTO;
import com.alsalio.normandie.ui.widget.newlist.BaseRecyclerAdapter;

class GroupItemToggleListener implements BaseRecyclerAdapter.OnItemClickListener {

    final DriverGroupListAppointFragment fragment;

    GroupItemToggleListener(DriverGroupListAppointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        DriverGroupDTO dto = (DriverGroupDTO) fragment.adapter.getItem(position);
        if (fragment.selectedUids.contains(dto.groupId)) {
            fragment.selectedUids.remove(dto.groupId);
        } else {
            fragment.selectedUids.add(dto.groupId);
        }
        // Only the tapped row is notified, so the rest of the list is not rebound.
        fragment.adapter.notifyItemChanged(position);
    }
}
