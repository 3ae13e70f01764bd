package com.alsalio.android.user.fragment;

import android.content.Intent;
import android.view.View;

import com.alsalio.android.user.activity.FindPasswordActivity;

/**
 * Opens 找回密码.
 */
class ForgetPasswordClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    ForgetPasswordClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), FindPasswordActivity.class));
    }
}
