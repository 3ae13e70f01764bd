/*
 * Opens the driver detail screen for a tapped row in the driver list. Before sending the
 * DriverEntity as the "data" extra, it copies the user id into the phone number field and the name
 * into the driver name field. It also sets the group id from the fragment's group.
 */
package com.alsalio.freight.fragment;

import android.content.Intent;
import android.view.View;

import com.alsalio.freight.activity.order.DriverDetailActivity;
import com.alsalio.normandie.database.DriverEntity;
import com.alsalio.normandie.ui.widget.newlist.BaseRecyclerAdapter;

class DriverItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final DriverListFragment fragment;

    DriverItemClickListener(DriverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this.fragment.getActivity(), DriverDetailActivity.class);
        // The cast assumes every adapter item is a DriverEntity.
        DriverEntity item = (DriverEntity) this.fragment.adapter.getItem(position);
        item.setPhoneNumber(item.getUserId());
        item.setDriverName(item.getName());
        item.setGid(this.fragment.group.groupId);
        intent.putExtra("data", item);
        this.fragment.getActivity().startActivity(intent);
    }
}
