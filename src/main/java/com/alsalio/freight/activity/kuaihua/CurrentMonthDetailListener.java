/*
 * Opens the detail screen for the second entry of the account's bills, tagged with month index 11,
 * and waits for its result under request code 774.
 */
package com.alsalio.freight.activity.kuaihua;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class CurrentMonthDetailListener implements View.OnClickListener {

    final KuaihuaAccountActivity activity;

    CurrentMonthDetailListener(KuaihuaAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, KuaihuaDetailActivity.class);
        intent.putExtra("monthIndex", 11);
        if (activity.accountInfo != null) {
            // getBills() must hold at least two entries here or get(1) throws; when accountInfo is
            // null the detail screen starts with only the month index.
            intent.putExtra("data", (Serializable) activity.accountInfo.getBills().get(1));
        }
        activity.startActivityForResult(intent, 774);
    }

}
