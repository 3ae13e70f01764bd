/*
 * Turns a social share outcome into the share screen's result. Status 200 maps the platform to a
 * short name and any other status maps to fail; listeners are then cleared and the screen closes.
 */
package com.alsalio.android.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {
    final SocialShareActivity activity;

    ShareResultListener(SocialShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
        Log.d(SocialShareActivity.TAG, "分享结果");
        Intent data = new Intent();
        // A 200 from a platform other than the four listed sets no shareResult extra, which
        // WebViewActivity then reports as fail.
        if (stCode == 200) {
            if (platform.equals(SHARE_MEDIA.QQ)) {
                data.putExtra("shareResult", "qq");
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                data.putExtra("shareResult", "qzone");
            } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                data.putExtra("shareResult", "wechat");
            } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                data.putExtra("shareResult", "timeline");
            }
        } else {
            data.putExtra("shareResult", "fail");
        }
        // RESULT_OK is set even for failures, so the outcome is carried only in the extra.
        activity.setResult(Activity.RESULT_OK, data);
        activity.socialService.getConfig().cleanListeners();
        activity.finish();
    }
}
