/*
 * Opens the in-app web view on a fixed help page, with the help label as its title, when the view
 * is tapped.
 */
package com.alsalio.android.user.activity;

import android.view.View;

class HelpOpenListener implements View.OnClickListener {
    final BalanceFreezeActivity activity;

    HelpOpenListener(BalanceFreezeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WebViewActivity.openUrl(activity, "帮助", "http://m.freight.example/user/billhelp?#billHelpGo4");
    }
}
