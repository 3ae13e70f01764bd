/*
 * Sets or changes the account password using an SMS code. A has_password preference of 1 chooses
 * change mode, and the title and hint follow it. A content observer on the SMS provider,
 * registered in onCreate and removed in onDestroy, rereads the newest message from the last minute
 * on every change and copies a code out of it into the code field. One shared text watcher enables
 * confirm only when the code is non-empty and both password fields hold at least 6 characters;
 * validateInput rechecks with a tip for each failure. requestCode asks for a code and
 * startCountdown disables the code button and ticks every 1000 ms.
 */
package com.alsalio.android.user.activity.setting;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.alsalio.android.user.util.Logger;
import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.dialog.ConfirmDialog;
import com.umbra.common.util.StringUtil;

import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePasswordActivity extends BaseActivity {
	/**
	 * Static, so all instances share this handler for observer callbacks.
	 */
	private static Handler handler = new Handler();

	private EditText authCodeInput,newPasswordInput,repeatPasswordInput;
	private Button confirmButton;
	private Uri smsUri = Uri.parse("content://sms/");
	private boolean hasPassword;
	private SmsObserver smsObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("ChangePasswordActivity", "onCreate");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_change_pwd);

		// Only the stored value 1 means a password exists; any other value gives set-password
		// mode.
		hasPassword = SharedPreferenceUtil.getInt("has_password") == 1;
		if (hasPassword)
			setTitleText("密码修改");
		else
			setTitleText("设置密码");

		smsObserver = new SmsObserver(handler);
		// true also reports changes under descendant URIs of the SMS root.
		getContentResolver().registerContentObserver(smsUri, true, smsObserver);

		initViews();
		bindListeners();
	}

	public void readSmsCode() {
		ContentResolver cr = getContentResolver();
		String[] projection = new String[] { "body" };

		// SMS dates are in milliseconds, so this keeps only messages newer than now minus 60,000
		// ms.
		String where = " date >  " + (System.currentTimeMillis() - 60 * 1000);
		// Newest first, so the single moveToNext below reads only the latest message.
		Cursor cur = cr.query(smsUri, projection, where, null, "date desc");

		// The query may return null; then nothing is read.
		if (null == cur)
			return;
		try {
			if (cur.moveToNext()) {
				String number = cur.getString(cur.getColumnIndex("body"));
				// Only messages whose body contains the fixed marker text are parsed.
				if (number.contains("示例公司")) {
					// Greedy match: "验证码1234。" gives "1234", but if a later "。" follows, the
					// capture runs up to the last one.
					Pattern p = Pattern.compile("验证码(.*)。");

					Matcher m = p.matcher(number);
					// The field is not written once the screen is finishing.
					if (m.find() && !isFinishing()) {
						String cutShort = m.group(1);
						authCodeInput.setText(cutShort);
					}
				}
			}
		} catch (Exception e) {
			// Any failure while reading, such as a missing column, is only logged.
			Logger.getInstance().error("读取短信", e.getMessage());
		} finally {
			// Runs on every path, so the cursor is always closed.
			cur.close();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Same observer instance that onCreate registered.
		if (smsObserver != null)
			getContentResolver().unregisterContentObserver(smsObserver);
	}

	private void bindListeners() {
		if (hasPassword)
			newPasswordInput.setHint("请输入新密码");
		else
			newPasswordInput.setHint("请输入密码");

		// One watcher on all three fields, so any edit re-evaluates the confirm button.
		authCodeInput.addTextChangedListener(watcher);
		newPasswordInput.addTextChangedListener(watcher);
		repeatPasswordInput.addTextChangedListener(watcher);

		getCodeButton.setOnClickListener(new GetCodeClickListener(this));
		// Disabled until updateConfirmState finds all three lengths met.
		confirmButton.setEnabled(false);
		confirmButton.setOnClickListener(new ConfirmPasswordClickListener(this));

		notCatchView.setOnClickListener(new NotReceivedClickListener(this));
	}

	/**
	 * Builds a dialog with no cancel button and a single acknowledge button.
	 */
	final void showVoiceCodeDialog() {
		// 语音验证码提示
		final ConfirmDialog dialog = new ConfirmDialog(this, false);
		dialog.setCancelButtonVisibility(View.GONE);
		dialog.setMessage(getString(R.string.voice_code_prompt));
		dialog.setConfirmButton("我知道了", new VoiceCodeDialogListener(this, dialog));
	}

	TextView getCodeButton;
	View notCatchView;

	final void requestCode() {
		String userId = SharedPreferenceUtil
				.getString("userId");
		BizManager.getInstance().getAccountModule()
				.requestAuthCode(3, userId, new RequestCodeCallback(this));
	}

	/**
	 * Any progress dialog is closed first; the task runs at once and then every 1000 ms and gets
	 * the timer itself.
	 */
	final void startCountdown() {
		dismissProgressDialog();
		Timer timer = new Timer();
		getCodeButton.setEnabled(false);

		timer.schedule(new CountdownTask(this, timer), 0, 1000);
	}

	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

			updateConfirmState();

		}
	};

	/**
	 * Checks lengths only, not equality: e.g. code "1", password 6 characters and repeat 5 keeps
	 * confirm disabled.
	 */
	final void updateConfirmState() {
		if (authCodeInput.length() > 0 && newPasswordInput.length() >= 6
				&& repeatPasswordInput.length() >= 6) {
			confirmButton.setEnabled(true);
		} else {
			confirmButton.setEnabled(false);
		}
	}

	private void initViews() {
		authCodeInput = (EditText) findViewById(R.id.find_pwd_auth_code);
		newPasswordInput = (EditText) findViewById(R.id.find_pwd_new_password);
		repeatPasswordInput = (EditText) findViewById(R.id.repeat_new_password);
		getCodeButton = (TextView) findViewById(R.id.find_pwd_get_auth_code);
		notCatchView = findViewById(R.id.not_catch_tv);

		confirmButton = (Button) findViewById(R.id.change_pwd_confirm_btn);
	}

	/**
	 * Checks run in order and the first failure shows its tip: "abc12" fails the length check,
	 * "abc12!" fails the letters-and-digits check, and a mismatched repeat fails last.
	 */
	final boolean validateInput() {
		String code = authCodeInput.getText().toString();
		String password = newPasswordInput.getText().toString();
		String repeat = repeatPasswordInput.getText().toString();

		if (code.length() == 0) {
			showTips("验证码不能为空");
			return false;
		}

		if (password.length() == 0) {
			showTips("密码不能为空");
			return false;
		}

		if (password.length() < 6) {
			showTips("密码不能少于6位");
			return false;
		}

		if (!StringUtil.isAlphanumeric(password)) {
			showTips("密码只能是字母和数字");
			return false;
		}

		if (repeat.length() == 0) {
			showTips("请再次输入密码");
			return false;
		}

		if (!repeat.equals(password)) {
			showTips("两次密码输入不一致请重新输入");
			return false;
		}

		return true;
	}

	/**
	 * Each change notification triggers a fresh read of the newest recent SMS.
	 */
	class SmsObserver extends ContentObserver {
		public SmsObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			// 每当有新短信到来时，使用我们获取短消息的方法
			super.onChange(selfChange);
			readSmsCode();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Reads both fields again and shows progress before the request.
	 */
	final void submitPassword() {
		String code = authCodeInput.getText().toString();
		String password = newPasswordInput.getText().toString();
		showProgressDialog("正在修改密码...", 30000);
		BizManager.getInstance().getUserModule()
				.changePassword(code, password, new ChangePasswordCallback(this));
	}
}
