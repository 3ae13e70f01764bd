package com.alsalio.android.user.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alsalio.android.user.R;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.TestUsers;
import com.alsalio.normandie.biz.BizManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Sign-in on the login screen with the SMS code the server sent. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    static {
        TestServer.start();
    }

    /** The screen open in a test; closing it stops its code countdown, whose ticks would reach later tests. */
    ActivityController<LoginActivity> screen;

    @After
    public void closeTheScreen() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void signsInWithTheSmsCode() throws Exception {
        UserSession.clear();
        screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        Activity login = screen.get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13810000001");
        login.findViewById(R.id.login_get_code).performClick();
        String code = null;
        for (int i = 0; i < 100 && code == null; i++) {
            idle();
            code = JSON.parseObject(TestServer.get("/_stub/sms_code?phone=13810000001")).getString("data");
        }
        ((EditText) login.findViewById(R.id.login_code)).setText(code);
        login.findViewById(R.id.login_button).performClick();
        for (int i = 0; i < 100 && shadowOf(login).getResultCode() != Activity.RESULT_OK; i++) {
            idle();
        }
        assertNotNull(UserSession.getToken());
        assertEquals("13810000001", BizManager.getInstance().getUserModule().getFreightEntity().getPhoneNumber());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void refusesAWrongCode() throws Exception {
        UserSession.clear();
        // a tip shows once per 3 s; an earlier test's reset of that flag went with its looper
        TestWait.clearTips();
        screen = Robolectric.buildActivity(LoginActivity.class).setup();
        Activity login = screen.get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13810000002");
        login.findViewById(R.id.login_get_code).performClick();
        for (int i = 0; i < 100 && !"验证码已发送".equals(tip()); i++) {
            idle();
        }
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        ((EditText) login.findViewById(R.id.login_code)).setText("0000000");
        login.findViewById(R.id.login_button).performClick();
        for (int i = 0; i < 100 && !"验证码错误或已过期".equals(tip()); i++) {
            idle();
        }
        assertEquals("验证码错误或已过期", tip());
        assertNull(UserSession.getToken());
    }

    @Test
    public void testUsersSignIn() {
        TestUsers.signIn("13810000003");
        assertEquals("13810000003", BizManager.getInstance().getUserModule().getFreightEntity().getPhoneNumber());
    }

    /** The text of the app's tip (TipUtils' toast). */
    static String tip() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(30);
    }
}
