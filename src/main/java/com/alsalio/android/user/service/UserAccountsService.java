/*
 * Hosts the account authenticator for the system account manager and reacts to login-expiry
 * broadcasts. Binding returns the authenticator's binder only for the authenticator action. The
 * nested receiver clears the session and opens the login screen for error code 1001.
 */
package com.alsalio.android.user.service;

import android.accounts.AccountManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.alsalio.android.user.activity.user.LoginActivity;
import com.alsalio.android.user.util.UserSession;

/**
 *	用户账户服务
 *
 */
public class UserAccountsService extends Service {
	
	//用户身份验证
	private AccountAuthenticator authenticator;
	
	@Override
	public IBinder onBind(Intent intent) {
		return intent.getAction().equals(AccountManager.ACTION_AUTHENTICATOR_INTENT)
				? getAuthenticator().getIBinder() : null;
	}
	
	/**
	 * 获取用户身份验证器
	 */
	private AccountAuthenticator getAuthenticator() {
		// Built on the first authenticator bind and reused for later binds of this service
		// instance.
		if (authenticator == null) {
			authenticator = new AccountAuthenticator(this);
		}
		return authenticator;
	}
	
	/**
	 * 登录验证广播接收器
	 *
	 */
	public static class UserBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra reads as 0, which matches no case, so the broadcast is ignored.
			int errorcode = intent.getIntExtra("errorCode", 0);
			switch (errorcode) {
			case 1001:
				UserSession.clear();//清除接过
				Intent i = new Intent(context, LoginActivity.class);
				// A receiver's context is not an activity, so starting an activity from it needs a
				// new task.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);	
				break;		
			}			
		}
		
	}
}
