package com.alsalio.freight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.content.Intent;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.android.user.activity.WebViewActivity;
import com.alsalio.normandie.ui.convenientbanner.ConvenientBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The ad page shows the ads of the user's position from the server; an ad opens its page. */
@RunWith(RobolectricTestRunner.class)
public class AdvertisegmentActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void theAdsOfThePositionAreShownAndOpen() throws Exception {
        TestUsers.signIn("13902300031");
        AdvertisegmentActivity activity = Robolectric.buildActivity(AdvertisegmentActivity.class).setup().get();
        ViewPager pages = (ViewPager) ((ConvenientBanner<?>) activity.findViewById(R.id.convenientBanner)).getChildAt(0);
        for (int i = 0; i < 60 && (pages.getAdapter() == null || pages.getAdapter().getCount() == 0); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals(1, pages.getAdapter().getCount());

        android.view.View ad = (android.view.View) pages.getAdapter().instantiateItem(pages, 0);
        ad.findViewById(R.id.imageview).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://" + System.getProperty("freight.server") + "/static/ad0.html", page.getStringExtra("url"));
        // the stand-in serves the ad's page and its image (a PNG)
        assertTrue(TestServer.get("/static/ad0.html").contains("开屏广告"));
        assertEquals("PNG", TestServer.get("/static/ad0.png").substring(1, 4));
        assertTrue(activity.isFinishing());
    }
}
