/*
 * Shows the fixed no-response tip on the add-driver screen after the request threw an exception.
 */
package com.alsalio.freight.activity.drivergroup;

class ServerNoResponseRunnable implements Runnable {
    final AddDriverNetworkCallback callback;

    ServerNoResponseRunnable(AddDriverNetworkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showTips("服务器未响应");
    }
}
