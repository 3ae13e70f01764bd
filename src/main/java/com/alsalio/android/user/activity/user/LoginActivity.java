package com.alsalio.android.user.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.fragment.LoginFragment;

/**
 * 登录: hosts the login fragment. Opened for a result (REQUEST_LOGIN); the fragment sets
 * RESULT_OK once the user has signed in.
 */
public class LoginActivity extends BaseActivity {

    /** Request code under which the screens that need a user open this one. */
    public static final int REQUEST_LOGIN = 9527;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), REQUEST_LOGIN);
    }

    public static void startLogin(Activity activity) {
        start(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_default);
        setTitleText("登录");
        showFragment(getContainerId(), new LoginFragment());
    }
}
