package com.alsalio.android.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.alsalio.odin.bridge.dedicated.dto.response.DeliveryJobWithCouponIndexResponseDTO;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 分享面板: shares a text to WeChat, WeChat moments, QQ or QQ zone through the Umeng share
 * service. The text is the web page's share data ("title", "content", "url" extras, action
 * com.alsalio.freight.SocialShare) or, for type 2, the shop card of a special line ("data" with
 * "spLineName" and "userName"). The outcome goes back as the "shareResult" extra: the platform
 * name, or "fail".
 */
public class SocialShareActivity extends Activity {

    static final String TAG = "SocialShareActivity";

    /** Type of the shop card share of a special line. */
    static final int TYPE_SHOP_CARD = 2;

    UMSocialService socialService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_social_share);
        String content = buildShareContent(getIntent());
        socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
        socialService.setShareContent(content);
        socialService.registerListener(new ShareResultListener(this));
        ((TextView) findViewById(R.id.share_content_tv)).setText(content);
        findViewById(R.id.share_wechat_tv).setOnClickListener(new SharePlatformClickListener(this, SHARE_MEDIA.WEIXIN));
        findViewById(R.id.share_timeline_tv).setOnClickListener(new SharePlatformClickListener(this, SHARE_MEDIA.WEIXIN_CIRCLE));
        findViewById(R.id.share_qq_tv).setOnClickListener(new SharePlatformClickListener(this, SHARE_MEDIA.QQ));
        findViewById(R.id.share_qzone_tv).setOnClickListener(new SharePlatformClickListener(this, SHARE_MEDIA.QZONE));
        findViewById(R.id.share_cancel_tv).setOnClickListener(new ShareCancelClickListener(this));
    }

    /** Sends the text to the platform; ShareResultListener gets the outcome. */
    final void share(SHARE_MEDIA platform) {
        socialService.postShare(this, platform, null);
    }

    private String buildShareContent(Intent intent) {
        if (intent.getIntExtra("type", 0) == TYPE_SHOP_CARD && intent.getSerializableExtra("data") != null) {
            DeliveryJobWithCouponIndexResponseDTO card = (DeliveryJobWithCouponIndexResponseDTO) intent.getSerializableExtra("data");
            StringBuilder text = new StringBuilder();
            text.append(nonNull(intent.getStringExtra("userName"))).append("的专线「")
                    .append(nonNull(intent.getStringExtra("spLineName"))).append("」：")
                    .append(nonNull(card.getSourceCityName())).append(" → ").append(nonNull(card.getTargetCityName()));
            if (!TextUtils.isEmpty(card.getSourcePhone())) {
                text.append("，电话 ").append(card.getSourcePhone());
            }
            if (!TextUtils.isEmpty(card.getSourceAddress())) {
                text.append("，地址 ").append(card.getSourceAddress());
            }
            if (card.getCoupon() != null) {
                text.append("，下单立减").append(card.getCoupon().getDiscountAmount()).append("元");
            }
            return text.toString();
        }
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"title", "content", "url"}) {
            String value = intent.getStringExtra(key);
            if (!TextUtils.isEmpty(value)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(value);
            }
        }
        return text.toString();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    @Override
    protected void onDestroy() {
        socialService.getConfig().cleanListeners();
        super.onDestroy();
    }
}
