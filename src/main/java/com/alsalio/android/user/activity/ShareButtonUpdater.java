/*
 * Runs on the main thread after page script sets a share title. An empty title leaves the action
 * bar's right button untouched; otherwise the button shows the title and starts sharing when
 * tapped.
 */
package com.alsalio.android.user.activity;

import android.text.TextUtils;
import android.view.View;

import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.android.user.widget.ActionBarButton;

class ShareButtonUpdater implements Runnable {
    final WebViewActivity.ShareJsInterface shareInterface;
    final String title;

    ShareButtonUpdater(WebViewActivity.ShareJsInterface shareInterface, String title) {
        this.shareInterface = shareInterface;
        this.title = title;
    }

    @Override
    public void run() {
        boolean withTitle = !TextUtils.isEmpty(title);
        ActionBarButton rightButton = shareInterface.activity.getRightButton();
        if(withTitle) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(title);
            rightButton.setOnClickListener(new ShareButtonClickListener(this));
            // When the screen was opened with the shop card guide flag, the guide is shown only
            // once: if no stored flag exists, the flag is saved as true before the dialog opens.
            if (shareInterface.activity.showShopCardGuide) {
                SharedPreferenceUtil.init(shareInterface.activity);
                String isFirstShowShopCardGuide = SharedPreferenceUtil.getString("isFirstShowShopCardGuide");
                if (TextUtils.isEmpty(isFirstShowShopCardGuide)) {
                    SharedPreferenceUtil.saveString("isFirstShowShopCardGuide", "true");
                    shareInterface.activity.showShopCardGuideDialog(shareInterface.activity, rightButton);
                }
            }
        }
    }
}
