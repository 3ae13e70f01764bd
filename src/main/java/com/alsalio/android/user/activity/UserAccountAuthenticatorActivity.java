package com.alsalio.android.user.activity;

import android.accounts.AccountAuthenticatorActivity;
import android.content.Intent;
import android.os.Bundle;

import com.alsalio.android.user.R;
import com.alsalio.android.user.activity.user.LoginActivity;

/**
 * Opened by the system's account settings (AccountAuthenticator.addAccount): the user signs in
 * or registers through the login screen.
 */
public class UserAccountAuthenticatorActivity extends AccountAuthenticatorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_authenticator);
        findViewById(R.id.register_button).setOnClickListener(new RegisterClickListener(this));
    }

    final void startRegister() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
