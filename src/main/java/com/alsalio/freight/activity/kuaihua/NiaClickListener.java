/*
 * Starts the Nia screen from the account activity when clicked. It passes no extras and does not
 * wait for any result from that screen.
 */
package com.alsalio.freight.activity.kuaihua;

import android.content.Intent;
import android.view.View;

import com.alsalio.freight.activity.kuaihua.nia.KuaihuaNiaActivity;

class NiaClickListener implements View.OnClickListener {

    final KuaihuaAccountActivity activity;

    NiaClickListener(KuaihuaAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, KuaihuaNiaActivity.class));
    }

}
