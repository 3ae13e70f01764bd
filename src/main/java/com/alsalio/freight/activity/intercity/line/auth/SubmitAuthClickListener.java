package com.alsalio.freight.activity.intercity.line.auth;

import android.view.View;

class SubmitAuthClickListener implements View.OnClickListener {

    final ApplyAuthPage page;

    SubmitAuthClickListener(ApplyAuthPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        this.page.submit();
    }
}
