/*
 * Asks the user to enter the login password again and reports the result to the activity that
 * started it. Without a user id, it opens the login screen and finishes. The server reply tagged
 * 1792 becomes result code 100 for a correct password or 101 otherwise, the codes
 * MyBankCardActivity checks. The typed password goes back in the pwd extra.
 */
package com.alsalio.android.user.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.ImageView;

import com.alsalio.android.user.R;
import com.alsalio.android.user.activity.user.LoginActivity;
import com.alsalio.android.user.util.Logger;
import com.alsalio.android.user.widget.ClearableEditText;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.ta.utdid2.android.utils.StringUtils;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * 密码验证页面
 */
public class PwdCheckActivity extends BaseActivity {
	private static final String TAG = PwdCheckActivity.class.getSimpleName();

	/** 密码显示模式切换 */
	private ImageView passwordToggle;

	/**
	 * Starts false, so the password is masked at first.
	 */
	private boolean passwordVisible;

	ClearableEditText passwordInput;
	Button submitButton;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_pwd_check);
		setHeaderTitle("密码验证");
		findViews();
		setupViews();
	}

	/**
	 * 初始化子控件
	 */
	private void findViews() {
		passwordToggle = (ImageView) findViewById(R.id.convert_passtype_iv);
		passwordInput = (ClearableEditText) findViewById(R.id.pass_login_password);
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setEnabled( false );
		submitButton.setOnClickListener( new SubmitClickListener(this));
	}

	/**
	 * 初始化业务对象
	 */
	private void setupViews() {
		// finish() does not return from this method, so the listeners below are still attached
		// before the page closes.
		if( StringUtils.isEmpty(BizManager.getInstance().getUserModule().getUserId()) ) {
			Intent toLogin = new Intent(this, LoginActivity.class);
			toLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(toLogin);
			finish();
		}
		passwordToggle.setOnClickListener(new PasswordToggleListener(this));
		passwordInput.addTextChangedListener( new PasswordTextWatcher(this));
	}

	/**
	 * 密码显示/隐藏切换
	 */
	final void togglePasswordVisibility()
	{
		if( passwordVisible ) {
			passwordVisible = false;
			passwordToggle.setImageResource( R.drawable.show_pass);
			passwordInput.setTransformationMethod( PasswordTransformationMethod.getInstance());
		} else {
			passwordVisible = true;
			passwordToggle.setImageResource( R.drawable.hide_pass);
			passwordInput.setTransformationMethod( HideReturnsTransformationMethod.getInstance());
		}
		// Moves the cursor after the last character once the transformation has changed.
		passwordInput.setSelection( passwordInput.length());
	}

	@Override
	public void onError(int what, String msg, AsynEventException e) {
		super.onError(what, msg, e);
		showTips( msg );
	}

	@Override
	public void onHandlerResult(int what, Object obj) {
		super.onHandlerResult(what, obj);
		switch (what) {
			/**验证密码 **/
			case 1792:
				try {
					// A null reply shows a tip, but unboxing it below still throws. The catch then
					// returns 101 with no data.
					if(null == obj) {
						showTips("服务端返回数据错误");
					}
					Intent intent = new Intent();
					// The typed password is returned with both the correct and the wrong outcome.
					intent.putExtra("pwd", passwordInput.getText().toString());
					if ((Boolean) obj) {
						setResult(100, intent);
					} else {
						setResult(101, intent);
					}
					finish();
				} catch(Exception e) {
					Logger.getInstance().logException(TAG, e);
					setResult(101, null);
					finish();
				}
				break;
		}
	}
}
