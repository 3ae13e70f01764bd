/*
 * Opens the detail screen for the first entry of the account's bills, tagged with month index 10,
 * and waits for its result under request code 774.
 */
package com.alsalio.freight.activity.kuaihua;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class PreviousMonthDetailListener implements View.OnClickListener {

    final KuaihuaAccountActivity activity;

    PreviousMonthDetailListener(KuaihuaAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, KuaihuaDetailActivity.class);
        intent.putExtra("monthIndex", 10);
        if (activity.accountInfo != null) {
            // getBills() must be non-empty here or get(0) throws; when accountInfo is null the
            // detail screen gets only the month index.
            intent.putExtra("data", (Serializable) activity.accountInfo.getBills().get(0));
        }
        activity.startActivityForResult(intent, 774);
    }

}
