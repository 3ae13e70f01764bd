package com.alsalio.android.user.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseLoginFragment;
import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.service.user.api.entities.ClientInfo;
import com.umbra.common.util.StringUtil;

import java.util.Timer;

/**
 * 登录: the phone number with the SMS verify code (quick login, which also registers a new
 * number) or with the password. The answer goes to ContactEditHost.
 */
public class LoginFragment extends BaseLoginFragment {

    /** Seconds before another code may be asked for. */
    static final int CODE_INTERVAL = 60;

    EditText phoneInput;
    EditText codeInput;
    EditText passwordInput;
    TextView getCodeButton;
    TextView modeSwitch;
    View codeLayout;
    Button loginButton;

    boolean passwordMode;
    int countdown;
    Timer countdownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    protected void setupLoggedInView(View view) {
        initViews(view);
        // 已登录时带出当前账号, 可换号登录
        phoneInput.setText(SharedPreferenceUtil.getString("userId"));
    }

    @Override
    protected void setupLoggedOutView(View view) {
        initViews(view);
    }

    private void initViews(View view) {
        phoneInput = (EditText) view.findViewById(R.id.login_phone);
        codeInput = (EditText) view.findViewById(R.id.login_code);
        passwordInput = (EditText) view.findViewById(R.id.login_password);
        getCodeButton = (TextView) view.findViewById(R.id.login_get_code);
        modeSwitch = (TextView) view.findViewById(R.id.login_mode_switch);
        codeLayout = view.findViewById(R.id.login_code_layout);
        loginButton = (Button) view.findViewById(R.id.login_button);

        getCodeButton.setOnClickListener(new LoginCodeClickListener(this));
        modeSwitch.setOnClickListener(new LoginModeClickListener(this));
        loginButton.setOnClickListener(new LoginButtonClickListener(this));
        view.findViewById(R.id.login_forget_password).setOnClickListener(new ForgetPasswordClickListener(this));
        showMode();
    }

    final void switchMode() {
        passwordMode = !passwordMode;
        showMode();
    }

    private void showMode() {
        codeLayout.setVisibility(passwordMode ? View.GONE : View.VISIBLE);
        passwordInput.setVisibility(passwordMode ? View.VISIBLE : View.GONE);
        modeSwitch.setText(passwordMode ? "验证码登录" : "密码登录");
    }

    private String phone() {
        String phone = phoneInput.getText().toString().trim();
        if (phone.length() != 11 || !StringUtil.isNumeric(phone)) {
            showTips("请输入正确的手机号码");
            return null;
        }
        return phone;
    }

    final void requestCode() {
        String phone = phone();
        if (phone == null) {
            return;
        }
        getCodeButton.setEnabled(false);
        showProgress("正在获取验证码...");
        BizManager.getInstance().getAccountModule().requestAuthCode(1, phone, new LoginCodeCallback(this));
    }

    final void startCountdown() {
        countdown = CODE_INTERVAL;
        countdownTimer = new Timer();
        countdownTimer.schedule(new LoginCountdownTask(this, countdownTimer), 0, 1000);
    }

    /** One tick of the countdown, on the main thread; false when it is over. */
    final boolean tick() {
        if (getActivity() == null) {
            return false;
        }
        if (countdown <= 0) {
            getCodeButton.setText("获取验证码");
            getCodeButton.setEnabled(true);
            return false;
        }
        getCodeButton.setText(countdown + "秒后重发");
        countdown--;
        return true;
    }

    final void login() {
        String phone = phone();
        if (phone == null) {
            return;
        }
        String secret = (passwordMode ? passwordInput : codeInput).getText().toString().trim();
        if (secret.length() == 0) {
            showTips(passwordMode ? "密码不能为空" : "验证码不能为空");
            return;
        }
        getBaseActivity().hideKeyboard();
        getBaseActivity().showLoading("正在登录...");
        BizManager.getInstance().getUserModule().login(phone, secret, passwordMode,
                createClientInfo(getActivity()), new ContactEditHost(this));
    }

    @Override
    public void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    /** 客户端参数 sent with the sign-in. */
    static ClientInfo createClientInfo(Context context) {
        ClientInfo info = new ClientInfo();
        info.deviceID = UserSession.getDeviceKey();
        info.deviceType = 1;
        info.model = Build.MODEL;
        info.osVersion = Build.VERSION.RELEASE;
        info.sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        info.vender = Build.MANUFACTURER;
        try {
            info.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            info.appVersion = "";
        }
        return info;
    }
}
