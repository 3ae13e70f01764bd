package com.alsalio.freight.activity.drivergroup;

import com.umbra.bridge.pool.AsynEventException;
import com.umbra.bridge.pool.IValueCallback;

import org.json.JSONObject;

/**
 * Takes the group list answer to the UI thread.
 */
class GroupListLoadCallback implements IValueCallback {

    final DriverGroupListActivity activity;

    GroupListLoadCallback(DriverGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEventStart(int event) {
        activity.showLoading("正在获取车队列表", 5000L);
    }

    @Override
    public void onEventSuccess(int event, Object value) {
        activity.runOnUiThread(new GroupListResultRunnable(activity, (JSONObject) value, null));
    }

    @Override
    public void onEventError(int event, String message, AsynEventException exception) {
        activity.runOnUiThread(new GroupListResultRunnable(activity, null, message));
    }
}
