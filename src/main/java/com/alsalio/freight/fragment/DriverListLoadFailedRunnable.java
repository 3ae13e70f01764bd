/*
 * Runs on the main thread after a failed driver request. It shows a tip, ends the pull-to-refresh
 * spinner, and sets the activity's view at index 0 to visible only while the adapter is empty,
 * otherwise to gone.
 */
package com.alsalio.freight.fragment;

import android.view.View;

import com.alsalio.freight.activity.drivergroup.TrunkDriverListActivity;

class DriverListLoadFailedRunnable implements Runnable {

    final DriverListLoadCallback parent;
    final TrunkDriverListActivity activity;

    DriverListLoadFailedRunnable(DriverListLoadCallback parent, TrunkDriverListActivity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showTips("请求失败");
        parent.fragment.listView.onRefreshComplete();
        activity.setVisibilityAt(0,
                parent.fragment.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
