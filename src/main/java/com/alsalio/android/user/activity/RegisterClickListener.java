package com.alsalio.android.user.activity;

import android.view.View;

import com.alsalio.android.user.AppResources;

class RegisterClickListener implements View.OnClickListener {
    final UserAccountAuthenticatorActivity activity;

    RegisterClickListener(UserAccountAuthenticatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.IdRes.register_button) {
            activity.startRegister();
        }
    }
}
