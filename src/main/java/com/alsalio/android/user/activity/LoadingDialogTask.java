/*
 * Shows the activity's loading indicator with a sending-request message, reaching the activity
 * through the leave-group listener that created this task.
 */
package com.alsalio.android.user.activity;

class LoadingDialogTask implements Runnable {
    final LeaveGroupClickListener listener;

    LoadingDialogTask(LeaveGroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.showLoading("正在发送请求...", 5000L);
    }
}
