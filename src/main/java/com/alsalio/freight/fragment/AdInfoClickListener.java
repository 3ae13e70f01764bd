/*
 * Opens an ad banner's jump URL in the in-app web view when the banner is tapped, with a fixed
 * page title. The URL is first tagged with tag=android, and the host activity is taken from the
 * banner adapter's home fragment.
 */
package com.alsalio.freight.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alsalio.android.user.activity.WebViewActivity;
import com.alsalio.odin.bridge.appconfig.dto.entity.AdInfoEntity;

class AdInfoClickListener implements View.OnClickListener {
    final HomeFragment.AdBannerAdapter adBanner;
    final AdInfoEntity adInfo;

    AdInfoClickListener(HomeFragment.AdBannerAdapter adBanner, AdInfoEntity adInfoEntity) {
        this.adBanner = adBanner;
        this.adInfo = adInfoEntity;
    }

    @Override
    public void onClick(View v) {
        StringBuilder url = new StringBuilder(this.adInfo.getJumpUrl());
        Activity activity = this.adBanner.homeFragment.getActivity();
        // A URL that already has a query string gets "&tag=android" and any other URL gets
        // "?tag=android". For example, "a?id=3" becomes "a?id=3&tag=android" and "a" becomes
        // "a?tag=android".
        if (url.indexOf("?") != -1) {
            url.append("&tag=android");
        } else {
            url.append("?tag=android");
        }
        // The fragment may have no activity, or its activity may be finishing, by the time of the
        // tap; in either case nothing is opened.
        if (!(activity == null || activity.isFinishing() || TextUtils.isEmpty(url))) {
            WebViewActivity.openUrl(activity, "活动详情", url.toString());
        }
    }
}
