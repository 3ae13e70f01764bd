/*
 * Toggles a driver's selection in the appoint list. Tapping a row adds the driver's uid to the
 * fragment's selectedUids, or removes it if it is already there, then redraws only that row.
 */
package com.alsalio.freight.activity.order;

import android.view.View;

import com.alsalio.normandie.database.DriverEntity;
import com.alsalio.normandie.ui.widget.newlist.BaseRecyclerAdapter;

class DriverItemToggleListener implements BaseRecyclerAdapter.OnItemClickListener {

    final DriverListAppointFragment fragment;

    DriverItemToggleListener(DriverListAppointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        DriverEntity driverEntity = (DriverEntity) fragment.adapter.getItem(position);
        // A null item leaves both the selection and the row untouched.
        if (driverEntity != null) {
            if (fragment.selectedUids.contains(driverEntity.getUid())) {
                fragment.selectedUids.remove(driverEntity.getUid());
            } else {
                fragment.selectedUids.add(driverEntity.getUid());
            }
            fragment.adapter.notifyItemChanged(position);
        }
    }
}
