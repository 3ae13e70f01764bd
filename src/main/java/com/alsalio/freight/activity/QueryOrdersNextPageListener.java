package com.alsalio.freight.activity;

import com.alsalio.android.http.base.BaseHttpRequest;

import org.json.JSONObject;

/**
 * A further page of the search: its orders are appended.
 */
class QueryOrdersNextPageListener implements BaseHttpRequest.OnCompletedListener {

    final QueryOrdersActivity activity;

    QueryOrdersNextPageListener(QueryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject result) {
        activity.runOnUiThread(new QueryOrdersShowRunnable(activity,
                QueryOrdersFirstPageListener.readOrders(result), true));
    }
}
