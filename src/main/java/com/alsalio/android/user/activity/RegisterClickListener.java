/*
 * Starts registration on the authenticator screen only when the tapped view is the register
 * button; taps from other views sharing this listener are ignored.
 */
package com.alsalio.android.user.activity;

import android.view.View;

import com.alsalio.android.user.R;

class RegisterClickListener implements View.OnClickListener {
    final UserAccountAuthenticatorActivity activity;

    RegisterClickListener(UserAccountAuthenticatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.register_button) {
            activity.startRegister();
        }
    }
}
