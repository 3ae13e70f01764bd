package com.alsalio.android.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.normandie.biz.BizManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** A web page with its JS bridge; its share goes through the share panel and back. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void thePageSharesThroughItsBridgeAndClosesItself() {
        TestUsers.signIn("13902300021");
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        WebViewActivity.openUrl(host, "活动详情", "http://127.0.0.1/act?uid={kcuid}");
        Intent open = shadowOf(host).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        String uid = BizManager.getInstance().getUserModule().getUid();
        assertEquals("http://127.0.0.1/act?uid=" + uid, shadowOf(page.webView).getLastLoadedUrl());

        WebViewActivity.ShareJsInterface bridge = (WebViewActivity.ShareJsInterface) shadowOf(page.webView).getJavascriptInterface("Android");
        bridge.setShareTitle("分享");
        bridge.setShareData("{\"action\":\"SocialShare\",\"extras\":{\"title\":\"一起发货\",\"url\":\"http://127.0.0.1/i\"}}");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, page.getRightButton().getVisibility());
        page.getRightButton().performClick();

        ShadowActivity.IntentForResult share = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("com.alsalio.freight.SocialShare", share.intent.getAction());
        Intent explicit = new Intent(share.intent).setClass(page, SocialShareActivity.class);
        SocialShareActivity panel = Robolectric.buildActivity(SocialShareActivity.class, explicit).setup().get();
        assertEquals("一起发货\nhttp://127.0.0.1/i", ((TextView) panel.findViewById(R.id.share_content_tv)).getText().toString());
        panel.findViewById(R.id.share_wechat_tv).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(panel.isFinishing());
        shadowOf(page).receiveResult(share.intent, shadowOf(panel).getResultCode(), shadowOf(panel).getResultIntent());
        assertEquals("javascript:KCShare.success(\"fail\")", shadowOf(page.webView).getLastLoadedUrl());

        bridge.finishPage();
        assertTrue(page.isFinishing());
    }

    @Test
    public void badShareDataLeavesNothingToShare() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("title", "帮助").putExtra("url", "http://127.0.0.1/help")).setup().get();
        WebViewActivity.ShareJsInterface bridge = (WebViewActivity.ShareJsInterface) shadowOf(page.webView).getJavascriptInterface("Android");
        bridge.setShareData("not json");
        bridge.setShareTitle("分享");
        ShadowLooper.idleMainLooper();
        page.getRightButton().performClick();

        assertEquals(null, shadowOf(page).getNextStartedActivityForResult());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }
}
