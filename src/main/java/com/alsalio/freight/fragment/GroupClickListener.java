package com.alsalio.freight.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alsalio.freight.activity.drivergroup.DriverListActivity;
import com.alsalio.normandie.entity.DriverGroupDTO;

/**
 * Opens the drivers of the tapped group; the host reloads the list when that screen reports a
 * change.
 */
class GroupClickListener implements AdapterView.OnItemClickListener {

    final DriverGroupCenterListFragment fragment;

    GroupClickListener(DriverGroupCenterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DriverGroupDTO group = (DriverGroupDTO) fragment.adapter.getItem(position);
        Intent intent = new Intent(fragment.getActivity(), DriverListActivity.class);
        intent.putExtra("data", group);
        fragment.getActivity().startActivityForResult(intent, DriverGroupCenterListFragment.REQUEST_LOAD_GROUPS);
    }
}
