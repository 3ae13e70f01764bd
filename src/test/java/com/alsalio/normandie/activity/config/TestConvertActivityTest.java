package com.alsalio.normandie.activity.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.widget.RadioGroup;

import com.alsalio.android.user.util.UserSession;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.activity.MainActivity;
import com.alsalio.normandie.hessian.HessianUrlManager;
import com.alsalio.normandie.network.config.NetworkSwitcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** In a test environment the home's test entry opens the server switch; the choice is used next. */
@RunWith(RobolectricTestRunner.class)
public class TestConvertActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void switchesTheServer() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082")};
        HessianUrlManager.getInstance().setmEnvironmentType(0);
        try {
            Activity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
            main.findViewById(R.id.test_view).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(TestConvertActivity.class.getName(), next.getComponent().getClassName());
            Activity convert = Robolectric.buildActivity(TestConvertActivity.class, next).setup().get();
            RadioGroup servers = (RadioGroup) convert.findViewById(R.id.service_choice_rg);
            servers.check(servers.getChildAt(0).getId()); // 正式
            assertFalse(NetworkSwitcher.getInstance().isTestEnv());
            TestUsers.signIn("13850000001");
            assertNotNull(UserSession.getToken());
        } finally {
            HessianUrlManager.getInstance().setmEnvironmentType(1);
        }
    }
}
