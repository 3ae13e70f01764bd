package com.alsalio.android.user.fragment;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    LoginButtonClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.login();
    }
}
