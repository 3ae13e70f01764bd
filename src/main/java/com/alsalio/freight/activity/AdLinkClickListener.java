package com.alsalio.freight.activity;

import android.content.Intent;
import android.view.View;

import com.alsalio.android.user.activity.WebViewActivity;
import com.umbra.common.util.StringUtil;

/**
 * A tap on an ad opens its link in the web page and closes the ad screen; an ad without a link
 * does nothing.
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
        activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", linkUrl));
        activity.finish();
    }
}
