package com.alsalio.freight.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.support.v4.view.ViewPager;

import com.alsalio.android.user.activity.WebViewActivity;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.activity.MainActivity;
import com.alsalio.freight.activity.delivery.CustomOrderActivity2;
import com.alsalio.freight.activity.delivery.SelectAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** B2: the home page shows the server's ads and leads to order publishing and address choice. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    static {
        TestServer.start();
    }

    @Test
    public void bannerAndOrderEntries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082")};
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ViewPager banner = (ViewPager) main.findViewById(R.id.home_ad_pager);
        for (int i = 0; i < 50 && banner.getAdapter().getCount() == 0; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        // the seed's two home ads of every city (the splash ad is for city -1 only)
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("/static/ad1.html?tag=android", ad.getStringExtra("url"));

        main.findViewById(R.id.home_whole_btn).performClick();
        assertEquals(CustomOrderActivity2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.home_part_btn).performClick();
        assertEquals(CustomOrderActivity2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.home_address_search).performClick();
        assertEquals(SelectAddressActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
