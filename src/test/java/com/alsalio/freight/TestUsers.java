package com.alsalio.freight;

import com.alibaba.fastjson.JSON;
import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.user.UserModule;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.service.user.api.entities.ClientInfo;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Signs a user in the way the login screen does (AccountModule.requestAuthCode, the SMS code the
 * server stand-in logged, UserModule.login); for Robolectric tests that started TestServer.
 */
public final class TestUsers {

    private TestUsers() {
    }

    /** Signs in the phone (a new phone is registered by the quick login); the session holds it after. */
    public static void signIn(String phone) {
        try {
            TestServer.start();
            AtomicReference<String> error = new AtomicReference<>();
            AtomicReference<Boolean> sent = new AtomicReference<>();
            BizManager.getInstance().getAccountModule().requestAuthCode(1, phone, new Listener(sent, error));
            await(() -> sent.get() != null || error.get() != null);
            String code = JSON.parseObject(TestServer.get("/_stub/sms_code?phone=" + phone)).getString("data");
            if (code == null) {
                throw new IllegalStateException("no SMS code for " + phone + ": " + error.get());
            }
            ClientInfo info = new ClientInfo();
            info.deviceType = 1;
            UserModule users = BizManager.getInstance().getUserModule();
            users.login(phone, code, false, info, new Listener(new AtomicReference<>(), error));
            await(() -> users.getUid() != null && phone.equals(SharedPreferenceUtil.getString("userId"))
                    || error.get() != null);
            if (!users.isLoggedIn()) {
                throw new IllegalStateException("sign-in of " + phone + " failed: " + error.get());
            }
        } catch (IllegalStateException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("sign-in of " + phone + " failed", e);
        }
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    private static final class Listener implements ResultListener<RpcResponse> {
        final AtomicReference<Boolean> done;
        final AtomicReference<String> error;

        Listener(AtomicReference<Boolean> done, AtomicReference<String> error) {
            this.done = done;
            this.error = error;
        }

        @Override
        public void onHandlerResult(int requestCode, RpcResponse result) {
            done.set(true);
        }

        @Override
        public void onError(int requestCode, String message, AsynEventException e) {
            error.set(String.valueOf(message));
        }
    }
}
