package com.alsalio.android.user.widget;

import android.content.Intent;
import android.view.View;

import com.alsalio.android.user.R;
import com.alsalio.android.user.activity.WebViewActivity;
import com.alsalio.normandie.network.config.ServerSetting;

class NoticeClickListener implements View.OnClickListener {
    final WelcomeLayout layout;

    NoticeClickListener(WelcomeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // A created value of 0 is treated as no real notice. Type 0 builds the page URL from the
        // notice id on the server of ServerSetting; other types use the content itself as the URL.
        if (layout.notice != null && layout.notice.getCreated() != 0) {
            if (layout.notice.getType() == 0) {
                String title = "公告详情";
                layout.getContext().startActivity(new Intent(layout.getContext(), WebViewActivity.class).putExtra("title", title)
                        .putExtra("url", ServerSetting.getBaseUrl() + String.format(layout.getContext().getString(R.string.notice_url), layout.notice.getNoticeId())));
            } else {
                layout.getContext().startActivity(new Intent(layout.getContext(), WebViewActivity.class).putExtra("title", "公告详情")
                        .putExtra("url", layout.notice.getContent()));
            }
        }
    }
}
