package com.alsalio.android.user.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The name screen of the profile flow opens the main screen when it closes, not when it is recreated. */
@RunWith(RobolectricTestRunner.class)
public class ChangeNameActivityTest {

    @Test
    public void theProfileFlowGoesOnOnlyWhenTheScreenCloses() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<ChangeNameActivity> name = Robolectric.buildActivity(ChangeNameActivity.class,
                new Intent(app, ChangeNameActivity.class).putExtra("from", true)).setup();
        name.recreate();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());

        name.get().finish();
        name.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("com.alsalio.freight.activity.MainActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
