package com.alsalio.android.user.fragment;

import android.view.View;

class LoginCodeClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    LoginCodeClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestCode();
    }
}
