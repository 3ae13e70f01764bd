/*
 * Binds one group row's holder to its action button. A click passes that holder to the activity's
 * onGroupAction, reached through the list adapter.
 */
package com.alsalio.freight.activity.drivergroup;

import android.view.View;

import com.umbra.adapter.holder.ItemHolder;

class GroupActionClickListener implements View.OnClickListener {
    final DriverGroupListActivity.GroupListAdapter adapter;
    final ItemHolder item;

    GroupActionClickListener(DriverGroupListActivity.GroupListAdapter adapter, ItemHolder item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.onGroupAction(item);
    }
}
