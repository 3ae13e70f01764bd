package com.alsalio.android.user.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.alsalio.normandie.AbsApplication;
import com.alsalio.normandie.biz.DataManager;
import com.alsalio.normandie.database.UserEntity;
import com.alsalio.normandie.hessian.HessianUrlManager;

/**
 * 用户会话: the signed-in user as sign-in stored it in the USER_ENTITY table (uid, token, client
 * type) and the device's state.
 */
public class UserSession {

    private static final UserSession instance = new UserSession();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private UserSession() {
    }

    public static UserSession getInstance() {
        return instance;
    }

    /**
     * The stored user that holds a token, or null when no one is signed in.
     */
    private static UserEntity currentUser() {
        for (UserEntity user : DataManager.getInstance().getDaoSession().getUserEntityDao().loadAll()) {
            if (user.getToken() != null && user.getToken().length() > 0) {
                return user;
            }
        }
        return null;
    }

    /**
     * The signed-in user's token, or null when no one is signed in.
     */
    public static String getToken() {
        UserEntity user = currentUser();
        return user == null ? null : user.getToken();
    }

    /**
     * The signed-in user's uid, or null when no one is signed in.
     */
    public static String getUserId() {
        UserEntity user = currentUser();
        return user == null ? null : user.getUid();
    }

    /**
     * The signed-in user's type (the client type sign-in stored), 0 when no one is signed in.
     */
    public static int getUserType() {
        UserEntity user = currentUser();
        return user == null ? 0 : user.getClientType();
    }

    /**
     * 1: signed in, 0: not.
     */
    public static int getLoginState() {
        return currentUser() != null ? 1 : 0;
    }

    /**
     * The device's id (Settings.Secure.ANDROID_ID).
     */
    public static String getDeviceKey() {
        return Settings.Secure.getString(AbsApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 1: wifi, 2: mobile, 3: other or none.
     */
    public static int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) AbsApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 3;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 2;
        }
        return 3;
    }

    /**
     * The server environment in use (see HessianUrlManager); indexes Constants.HTTP_PATCH.
     */
    public static int getEnvironmentIndex() {
        return HessianUrlManager.getInstance().getEnvironmentType();
    }

    /**
     * Signs out: the stored users (and their tokens) are removed.
     */
    public static void clear() {
        DataManager.getInstance().getDaoSession().getUserEntityDao().deleteAll();
    }

    /**
     * Opens the main screen from the activity after the delay (ms), for the request code.
     */
    public void launchMain(Activity activity, int requestCode, int delay) {
        handler.postDelayed(new LaunchMainRunnable(activity, requestCode), delay);
    }
}
