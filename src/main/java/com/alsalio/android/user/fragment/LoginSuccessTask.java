/*
 * Runnable run after a successful login: it closes the loading indicator, shows a success tip,
 * refreshes the login state, stores the account's hasPassword flag and marks the activity
 * RESULT_OK. It then branches on whether the login was a registration and whether the user module
 * reports a driver, either opening FirstPassActivity, finishing the activity, or launching the
 * main screen through UserSession. It updates views, so it must run on the UI thread.
 */
package com.alsalio.android.user.fragment;

import android.app.Activity;

import com.alsalio.android.user.activity.setting.FirstPassActivity;
import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.service.user.api.entities.Account;

class LoginSuccessTask implements Runnable {

    final ContactEditHost  host;

    final Account account;

    LoginSuccessTask( ContactEditHost host, Account account ) {
        this.host = host;
        this.account = account;
    }

    @Override
    public void run() {
        // 登录成功后更新界面
        host.fragment.getBaseActivity().dismissLoading();
        host.fragment.showTips( "登录成功" );

        host.fragment.getBaseActivity().refreshLoginState();

        // Stored as a string built by concatenation, so readers get its text form rather than a
        // typed value.
        SharedPreferenceUtil.saveString( "has_password", "" + account.hasPassword );

        host.fragment.getActivity().setResult( Activity.RESULT_OK );

        //是否是注册登录
        if ( account.isRegister == 1 ) {
            if ( BizManager.getInstance().getUserModule().isDriver() ) {
                FirstPassActivity.start( host.fragment.getActivity() );
                host.fragment.getActivity().finish();
            } else {
                UserSession.getInstance().launchMain( host.fragment.getActivity(), 4099, 1000 );
            }
        } else {
            if ( BizManager.getInstance().getUserModule().isDriver() ) {
                host.fragment.getActivity().finish();
                host.fragment.getActivity().setResult( Activity.RESULT_OK );
            } else {
                if ( account.driver != null && account.driver.state != 0 ) {
                    host.fragment.getActivity().finish();
                }

            }
            UserSession.getInstance().launchMain( host.fragment.getActivity(), 4096, 1000 );
        }
    }
}
