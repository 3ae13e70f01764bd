/*
 * Opens a fixed help page in the shared web view screen with a fixed title when clicked, starting
 * it from the account activity.
 */
package com.alsalio.freight.activity.kuaihua;

import android.view.View;

import com.alsalio.android.user.activity.WebViewActivity;

class HelpClickListener implements View.OnClickListener {

    final KuaihuaAccountActivity activity;

    HelpClickListener(KuaihuaAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.openUrl(activity, "快花帮助", "http://m.app-host.example/user/billhelp#billHelpGo2");
    }

}
