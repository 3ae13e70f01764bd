/*
 * Runs on the UI thread after a timeout or refused connection: it hides the loading indicator and
 * shows a server-not-responding tip.
 */
package com.alsalio.android.user.activity;

class ServerTimeoutTask implements Runnable {
    final NetworkErrorListener listener;

    ServerTimeoutTask(NetworkErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.dismissLoading();
        listener.activity.showTips("服务器未响应");
    }
}
