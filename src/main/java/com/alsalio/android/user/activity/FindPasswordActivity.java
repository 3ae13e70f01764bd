/*
 * Deprecated password recovery screen with phone, new-password and auth-code inputs. initViews
 * wires the submit and get-code buttons and starts submit disabled; initListeners then attaches a
 * watcher to each input. submit checks the three fields, builds a FindPassword POST with the
 * Base64-encoded password, the session user type and token, and sends it. The reply reaches
 * FindPasswordCallback, and handleResponse turns its JSON into a state and message shown through
 * ResponseRunnable on the UI thread. requestAuthCode asks the account module to send a code, with
 * the result going to AuthCodeCallback.
 */
package com.alsalio.android.user.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.android.http.user.FindPassword;
import com.alsalio.android.http.util.CryptoUtil;
import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.android.user.widget.ClearableEditText;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.util.StringUtils;
import com.alsalio.normandie.hessian.HessianUrlManager;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class FindPasswordActivity extends BaseActivity {

    /**
     * Public and static, so one value is shared by every instance and can be changed from any
     * class.
     */
    public static int countdownSeconds = 120;
    ClearableEditText userIdInput;
    ClearableEditText newPasswordInput;
    ClearableEditText authCodeInput;
    Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("FindPasswordActivity", "onCreate");
        super.onCreate(savedInstanceState);
        setTitleText("找回密码");
        setContentView(R.layout.find_password);
        // initViews must run first: it assigns the input fields that initListeners attaches
        // watchers to, which would otherwise be null.
        initViews();
        initListeners();
    }

    private void initViews() {
        setupUI(findViewById(R.id.root_layout));
        userIdInput = (ClearableEditText) findViewById(R.id.find_pwd_userid);
        newPasswordInput = (ClearableEditText) findViewById(R.id.find_pwd_new_password);
        authCodeInput = (ClearableEditText) findViewById(R.id.find_pwd_auth_code);
        submitButton = (Button) findViewById(R.id.find_pwd_button);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        // The button starts disabled, so submit cannot be triggered by a click until something
        // re-enables it.
        submitButton.setEnabled(false);
        findViewById(R.id.find_pwd_get_auth_code).setOnClickListener(new SendCodeClickListener(this));
    }

    private void initListeners() {
        userIdInput.addTextChangedListener(new UserIdWatcher(this));
        newPasswordInput.addTextChangedListener(new NewPasswordWatcher(this));
        authCodeInput.addTextChangedListener(new AuthCodeWatcher(this));
    }

    final void submit() {
        final String userid = userIdInput.getText().toString();
        final String authcode = authCodeInput.getText().toString();
        final String password = newPasswordInput.getText().toString();
        // Fields are checked in order phone, code, password; the first empty one shows its toast
        // and returns before any progress dialog or request.
        if (StringUtils.isEmpty(userid)) {
            showToast("电话号码不能为空！");
            return;
        }
        if (StringUtils.isEmpty(authcode)) {
            showToast("验证码不能为空！");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            showToast("密码不能为空！");
            return;
        }
        showProgress("正在找回密码...", 6000L);

        final FindPassword.QueryParameter parameter = new FindPassword.QueryParameter();
        parameter.userid = userid;
        parameter.authcode = authcode;
        // Only the password is transformed; userid and authcode are sent exactly as typed.
        parameter.password = CryptoUtil.encodeBase64(password);
        parameter.type = UserSession.getUserType();
        BaseHttpPost request = new FindPassword(HessianUrlManager.getInstance().get("user"));
        request.setContext(this);
        request.setToken(UserSession.getToken());
        request.setTimeout(5000);
        try {
            // If setBody throws, the trace is printed and execution continues, so request() still
            // runs.
            request.setBody(parameter);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        request.setOnCompletedListener(new FindPasswordCallback(this));
        request.setOnExceptionListener(exceptionListener);
        request.request();
    }

    /**
     * A field initializer, so it is assigned at construction and is already non-null when submit
     * runs, despite appearing below it.
     */
    protected BaseHttpRequest.OnExceptionListener exceptionListener = new FindPasswordErrorListener(this);

    final void handleResponse(JSONObject json) {
        // The progress dialog is dismissed before parsing, so it closes even when the JSON lacks
        // state or msg; in that case getInt or getString throws, the trace is printed and no
        // message is shown.
        dismissProgress();
        try {
            int state = json.getInt("state");
            String msg = json.getString("msg");
            // Posted through runOnUiThread so ResponseRunnable does its view work on the main
            // thread whichever thread calls handleResponse.
            runOnUiThread(new ResponseRunnable(this, state, msg));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final void requestAuthCode() {
        String userId = userIdInput.getText().toString();
        // Unlike submit, this checks only for an exact empty string; the toast is posted through
        // runOnUiThread.
        if (userId.equals("")) {
            runOnUiThread(new BaseActivityNoTitle.ToastRunnable("手机号码不能为空！"));
        } else {
            showProgress("正在获取验证码...", 5000L);
            BizManager.getInstance().getAccountModule().requestAuthCode(1, userId, new AuthCodeCallback(this));
        }
    }

}
