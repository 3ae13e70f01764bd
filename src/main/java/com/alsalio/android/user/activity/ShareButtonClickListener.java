/*
 * Records an analytics event, then starts the page's share intent with request code 0x1001, whose
 * result WebViewActivity reports back to the page.
 */
package com.alsalio.android.user.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ShareButtonClickListener implements View.OnClickListener {
    final ShareButtonUpdater updater;

    ShareButtonClickListener(ShareButtonUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(updater.shareInterface.activity, "名片推广");
        // Nothing is launched until page script has called setShareData.
        if(updater.shareInterface.activity.shareIntent!=null){
            updater.shareInterface.activity.startActivityForResult(updater.shareInterface.activity.shareIntent, 0x1001);
        }
    }
}
