package com.alsalio.android.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alsalio.android.user.R;
import com.alsalio.android.user.activity.setting.ChangePasswordActivity;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.service.user.api.entities.ClientInfo;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Find password, change password: the next sign-in with the password takes the new one. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    static {
        TestServer.start();
    }

    @Test
    public void findPasswordThenSignInWithIt() throws Exception {
        TestUsers.signIn("13840000001");
        UserSession.clear();
        Activity find = Robolectric.buildActivity(FindPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FindPasswordActivity.class)).setup().get();
        ((EditText) find.findViewById(R.id.find_pwd_userid)).setText("13840000001");
        find.findViewById(R.id.find_pwd_get_auth_code).performClick();
        ((EditText) find.findViewById(R.id.find_pwd_auth_code)).setText(code("13840000001"));
        ((EditText) find.findViewById(R.id.find_pwd_new_password)).setText("abc123");
        find.findViewById(R.id.find_pwd_button).performClick();
        await(find::isFinishing);
        assertTrue(find.isFinishing());
        assertTrue(signInWithPassword("13840000001", "abc123"));
        assertNotNull(UserSession.getToken());
    }

    @Test
    public void changedPasswordIsTheOneThatSignsIn() throws Exception {
        TestUsers.signIn("13840000002");
        Activity change = Robolectric.buildActivity(ChangePasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class)).setup().get();
        change.findViewById(R.id.find_pwd_get_auth_code).performClick();
        ((EditText) change.findViewById(R.id.find_pwd_auth_code)).setText(code("13840000002"));
        ((EditText) change.findViewById(R.id.find_pwd_new_password)).setText("pass99");
        ((EditText) change.findViewById(R.id.repeat_new_password)).setText("pass99");
        change.findViewById(R.id.change_pwd_confirm_btn).performClick();
        await(change::isFinishing);
        UserSession.clear();
        assertTrue(!signInWithPassword("13840000002", "wrong9"));
        assertNull(UserSession.getToken());
        assertTrue(signInWithPassword("13840000002", "pass99"));
    }

    static String code(String phone) throws Exception {
        String[] code = new String[1];
        await(() -> {
            try {
                code[0] = JSON.parseObject(TestServer.get("/_stub/sms_code?phone=" + phone)).getString("data");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** Signs in by password as the login screen does; true when the server took it. */
    static boolean signInWithPassword(String phone, String password) throws Exception {
        Boolean[] ok = new Boolean[1];
        BizManager.getInstance().getUserModule().login(phone, password, true, new ClientInfo(),
                new ResultListener<RpcResponse>() {
                    @Override
                    public void onHandlerResult(int requestCode, RpcResponse result) {
                        ok[0] = true;
                    }

                    @Override
                    public void onError(int requestCode, String message, AsynEventException e) {
                        ok[0] = false;
                    }
                });
        await(() -> ok[0] != null);
        return ok[0];
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
    }
}
