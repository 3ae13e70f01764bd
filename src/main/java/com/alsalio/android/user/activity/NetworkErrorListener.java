/*
 * Handles request exceptions for the driver group screen. Only timeouts and refused connections
 * post the server-not-responding task to the UI thread.
 */
package com.alsalio.android.user.activity;

import com.alsalio.android.http.base.BaseHttpRequest;

import java.net.ConnectException;
import java.util.concurrent.TimeoutException;

class NetworkErrorListener implements BaseHttpRequest.OnExceptionListener {
    final DriverGroupInfoActivity activity;

    NetworkErrorListener(final DriverGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onException(Exception exception) {
        // Any other exception type falls through with no action here.
        if(exception instanceof TimeoutException
                || exception instanceof ConnectException)
            activity.runOnUiThread(new ServerTimeoutTask(this));
    }

}
