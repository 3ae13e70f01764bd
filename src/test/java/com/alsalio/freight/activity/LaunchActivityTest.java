package com.alsalio.freight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The launcher shows the guide on the first run (skip opens home), the splash later. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void guideOnFirstRunThenSplash() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity first = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        ViewPager guide = (ViewPager) first.findViewById(R.id.leader_vp);
        assertEquals(2, guide.getAdapter().getCount());
        guide.setCurrentItem(1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        first.findViewById(R.id.skip_to_main_view).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        Activity later = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        assertTrue(later.findViewById(R.id.leader_vp) == null);
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            next = shadowOf(later).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(later.isFinishing());
    }
}
