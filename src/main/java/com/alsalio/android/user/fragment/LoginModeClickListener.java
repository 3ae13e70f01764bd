package com.alsalio.android.user.fragment;

import android.view.View;

class LoginModeClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    LoginModeClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.switchMode();
    }
}
