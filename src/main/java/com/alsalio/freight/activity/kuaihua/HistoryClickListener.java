/*
 * Starts the history screen from the detail screen on click. It passes no extras and, unlike the
 * detail launches that use 774, expects no result.
 */
package com.alsalio.freight.activity.kuaihua;

import android.content.Intent;
import android.view.View;

class HistoryClickListener implements View.OnClickListener {

    final KuaihuaDetailActivity activity;

    HistoryClickListener(KuaihuaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, KuaihuaHistoryActivity.class);
        activity.startActivity(intent);
    }

}
