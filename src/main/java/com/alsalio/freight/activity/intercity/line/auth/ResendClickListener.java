package com.alsalio.freight.activity.intercity.line.auth;

import android.view.View;

class ResendClickListener implements View.OnClickListener {

    final AuthStatusPage page;

    ResendClickListener(AuthStatusPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Opens the application form again.
        this.page.resend();
    }
}
