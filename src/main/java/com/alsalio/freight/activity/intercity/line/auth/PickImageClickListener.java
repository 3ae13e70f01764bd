package com.alsalio.freight.activity.intercity.line.auth;

import android.view.View;

class PickImageClickListener implements View.OnClickListener {

    final ApplyAuthPage page;
    final int key;

    PickImageClickListener(ApplyAuthPage page, int key) {
        this.page = page;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        this.page.pickImage(this.key);
    }
}
