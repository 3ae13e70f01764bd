package com.alsalio.android.user.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.EditText;

import com.alsalio.android.user.R;
import com.alsalio.android.user.activity.user.LoginActivity;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.activity.OrderCancelActivity;
import com.alsalio.normandie.biz.DataManager;
import com.alsalio.normandie.database.UserEntity;
import com.alsalio.normandie.database.UserEntityDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** An answer with state 1001 signs the user out and opens the login; the account authenticator. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountsServiceTest {

    static {
        TestServer.start();
    }

    @Test
    public void expiredTokenOpensLogin() throws Exception {
        TestUsers.signIn("13830000001");
        // the server no longer knows the token the app holds
        UserEntityDao users = DataManager.getInstance().getDaoSession().getUserEntityDao();
        UserEntity user = users.loadAll().get(0);
        user.setToken("expired-" + user.getToken());
        users.update(user);
        Application app = RuntimeEnvironment.getApplication();
        Activity cancel = Robolectric.buildActivity(OrderCancelActivity.class,
                new Intent(app, OrderCancelActivity.class).putExtra("orderId", "1")).setup().get();
        ((EditText) cancel.findViewById(R.id.feedback_reason_by_write)).setText("不需要了");
        ((com.alsalio.android.user.base.BaseActivity) cancel).getTitleRightView().performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(UserSession.getToken());
    }

    @Test
    public void authenticatorAnswersTheBind() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = app.getPackageManager().getServiceInfo(new ComponentName(app, UserAccountsService.class),
                PackageManager.GET_META_DATA).metaData;
        assertNotNull(meta.get(AccountManager.AUTHENTICATOR_META_DATA_NAME));
        UserAccountsService service = Robolectric.buildService(UserAccountsService.class).create().get();
        assertNotNull(service.onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
        assertNull(service.onBind(new Intent("other")));
    }
}
