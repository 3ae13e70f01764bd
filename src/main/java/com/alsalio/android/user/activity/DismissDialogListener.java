/*
 * Click handler that closes the owning WebViewActivity's share dialog; the field is read at click
 * time, and nothing happens when it is null.
 */
package com.alsalio.android.user.activity;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final WebViewActivity activity;

    DismissDialogListener(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.shareDialog != null) {
            this.activity.shareDialog.dismiss();
        }
    }
}
