package com.alsalio.freight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import com.alsalio.android.user.activity.setting.MoreActivity;
import com.alsalio.android.user.activity.user.LoginActivity;
import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.pay.CouponActivity;
import com.alsalio.freight.activity.user.CityNoApplyActivity;
import com.alsalio.normandie.biz.BizManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLEncoder;
import java.util.Collections;

import java.util.concurrent.TimeUnit;

/** The main screen's drawer shows the signed-in user and the wallet; its items open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static {
        TestServer.start();
    }

    @Before
    public void signed() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082")};
        UserSession.clear();
        // the app's preferences outlive a test in this JVM: no city chosen or located yet
        BizManager.getInstance().getLocationModule().clearCityInfo();
        // a signed-in main screen of an earlier test would take the city changes (CityCallback)
        BizManager.getInstance().getLocationModule().setAddressChangeListener(null);
        SharedPreferenceUtil.putString("cityCodePre", "");
    }

    static Activity open() throws InterruptedException {
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        return main;
    }

    @Test
    public void drawerShowsUserAndBalance() throws Exception {
        TestUsers.signIn("13820000001");
        TestServer.get("/_stub/wallet?phone=13820000001&amount=250");
        Activity main = open();
        assertEquals("138****0001", ((TextView) main.findViewById(R.id.phone_text)).getText().toString());
        assertEquals("￥250", ((TextView) main.findViewById(R.id.total_amount_tv)).getText().toString());
        main.findViewById(R.id.more_tv).performClick();
        assertEquals(MoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedActivityPictureOpensOnce() throws Exception {
        TestUsers.signIn("13820000002");
        SharedPreferenceUtil.saveString("actpicmsg", "http://127.0.0.1/act.png");
        Activity main = open();
        Intent pic = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityPicActivity.class.getName(), pic.getComponent().getClassName());
        assertEquals("http://127.0.0.1/act.png", pic.getStringExtra("msg"));
        assertEquals("", SharedPreferenceUtil.getString("actpicmsg"));
    }

    /** The app's screen is on top (the city and version prompts show only then). */
    static void foreground() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
    }

    @Test
    public void locatedCityOtherThanChosenAsksToSwitch() throws Exception {
        foreground();
        BizManager.getInstance().getLocationModule().saveLocationCity("310100", "上海");
        BizManager.getInstance().getLocationModule().saveCity("330100", "杭州");
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("定位到您当前位于杭州，是否\n切换到杭州？",
                ((TextView) dialog.findViewById(R.id.match_message)).getText().toString());
    }

    @Test
    public void unopenedCityLeadsToTheApplyScreen() throws Exception {
        foreground();
        BizManager.getInstance().getLocationModule().saveCity("469000", "三沙");
        Activity main = open();
        Intent apply = shadowOf(main).getNextStartedActivity();
               while (apply != null && !CityNoApplyActivity.class.getName().equals(apply.getComponent().getClassName())) {
            apply = shadowOf(main).getNextStartedActivity();
        }
        assertEquals("三沙", apply.getStringExtra("cityName"));
        assertEquals("469000", BizManager.getInstance().getLocationModule().getLocationCityCode());
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() throws Exception {
        foreground();
        BizManager.getInstance().getLocationModule().saveLocationCity("330100", "杭州");
        BizManager.getInstance().getLocationModule().saveCity("330100", "杭州");
        try {
            TestServer.get("/_stub/app_version?version=1.0.0");
            open();
            assertNull(ShadowDialog.getLatestDialog());
            TestServer.get("/_stub/app_version?version=1.2.0&forceUpdate=true&info=" + URLEncoder.encode("新功能", "UTF-8"));
            open();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("重要升级", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        } finally {
            TestServer.get("/_stub/app_version?version=1.0.0");
        }
    }

    /** The row that asked for the sign-in opens after it, on the one main screen the login went back to. */
    @Test
    public void signedOutDrawerAsksToSignIn() throws Exception {
        Activity main = open();
        assertEquals("未登录", ((TextView) main.findViewById(R.id.name_text)).getText().toString());
        main.findViewById(R.id.coupon_layout).performClick();
        ShadowActivity.IntentForResult toLogin = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());

        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup();
        Activity login = loginScreen.get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13820000009");
        TestWait.clearTips();
        login.findViewById(R.id.login_get_code).performClick();
        TestWait.toast("验证码已发送");
        ((EditText) login.findViewById(R.id.login_code)).setText(
                JSON.parseObject(TestServer.get("/_stub/sms_code?phone=13820000009")).getString("data"));
        login.findViewById(R.id.login_button).performClick();
        TestWait.until(() -> shadowOf(login).getResultCode() == Activity.RESULT_OK);
        // the main screen opens a second after the sign-in
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent back = shadowOf(login).getNextStartedActivity();
        while (!MainActivity.class.getName().equals(back.getComponent().getClassName())) {
            back = shadowOf(login).getNextStartedActivity();
        }
        // back to the open main screen: the login above it closes and hands it its result
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                back.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        shadowOf(main).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals(CouponActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // closing the login stops its code countdown, whose ticks would reach later tests
        loginScreen.pause().stop().destroy();
    }
}
