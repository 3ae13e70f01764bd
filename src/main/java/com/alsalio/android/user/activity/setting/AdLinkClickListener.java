package com.alsalio.android.user.activity.setting;

import android.content.Intent;
import android.view.View;

import com.alsalio.android.user.activity.WebViewActivity;
import com.umbra.common.util.StringUtil;

/**
 * A tap on an ad opens its link in the web page; an ad without a link does nothing. The page is
 * opened for a result, so the ad screen closes when the page hands on to another screen.
 */
class AdLinkClickListener implements View.OnClickListener {

    final AdvertisegmentActivity activity;
    final String linkUrl;

    AdLinkClickListener(AdvertisegmentActivity activity, String linkUrl) {
        this.activity = activity;
        this.linkUrl = linkUrl;
    }

    @Override
    public void onClick(View view) {
        if (StringUtil.isEmpty(linkUrl)) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, WebViewActivity.class).putExtra("url", linkUrl), 0);
    }
}
