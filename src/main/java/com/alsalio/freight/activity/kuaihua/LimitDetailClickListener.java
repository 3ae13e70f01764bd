/*
 * Opens the limit detail screen, passing the whole accountInfo as its data extra even when that is
 * null. No result is awaited.
 */
package com.alsalio.freight.activity.kuaihua;

import android.content.Intent;
import android.view.View;

class LimitDetailClickListener implements View.OnClickListener {

    final KuaihuaAccountActivity activity;

    LimitDetailClickListener(KuaihuaAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, KuaihuaLimitDetailActivity.class);
        intent.putExtra("data", activity.accountInfo);
        activity.startActivity(intent);
    }

}
