package com.alsalio.android.user.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.normandie.biz.BizManager;
import com.umbra.common.util.StringUtil;

/**
 * 设置登录密码: after registering with a verify code the user sets a first password, then goes
 * on to the main screen.
 */
public class FirstPassActivity extends BaseActivity {

    EditText passwordInput;
    EditText repeatInput;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FirstPassActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_pass);
        setTitleText("设置密码");
        setupUI(findViewById(R.id.root_layout));
        passwordInput = (EditText) findViewById(R.id.first_pass_password);
        repeatInput = (EditText) findViewById(R.id.first_pass_repeat);
        Button confirm = (Button) findViewById(R.id.first_pass_confirm_btn);
        confirm.setOnClickListener(new FirstPassConfirmListener(this));
    }

    final void submit() {
        String password = passwordInput.getText().toString();
        String repeat = repeatInput.getText().toString();
        if (password.length() < 6) {
            showTips("密码不能少于6位");
            return;
        }
        if (!StringUtil.isAlphanumeric(password)) {
            showTips("密码只能是字母和数字");
            return;
        }
        if (!repeat.equals(password)) {
            showTips("两次密码输入不一致请重新输入");
            return;
        }
        hideKeyboard();
        showProgressDialog("正在设置密码...", 30000);
        BizManager.getInstance().getUserModule().setPassword(password, new FirstPassCallback(this));
    }

    final void onPasswordSet() {
        dismissProgressDialog();
        showTips("密码设置成功");
        UserSession.getInstance().launchMain(this, 4099, 1000);
    }
}
