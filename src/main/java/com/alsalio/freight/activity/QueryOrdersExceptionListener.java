package com.alsalio.freight.activity;

import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * A failed search request: the pull indicator ends and the failure is shown.
 */
class QueryOrdersExceptionListener implements BaseHttpRequest.OnExceptionListener {

    final QueryOrdersActivity activity;

    QueryOrdersExceptionListener(QueryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onException(Exception e) {
        activity.runOnUiThread(new QueryOrdersFailedTask(activity));
    }
}
