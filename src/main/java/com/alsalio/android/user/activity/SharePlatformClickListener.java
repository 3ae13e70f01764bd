package com.alsalio.android.user.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A platform of the share panel: shares the text there.
 */
class SharePlatformClickListener implements View.OnClickListener {

    final SocialShareActivity activity;
    final SHARE_MEDIA platform;

    SharePlatformClickListener(SocialShareActivity activity, SHARE_MEDIA platform) {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public void onClick(View view) {
        activity.share(platform);
    }
}
