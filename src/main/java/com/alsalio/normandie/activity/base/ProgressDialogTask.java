/*
 * Shows a progress dialog on the given activity, creating it on first use and reusing the one kept
 * in the activity's progressDialog field, and does nothing once the activity is finishing; as a
 * Runnable it can be posted to the UI thread.
 */
package com.alsalio.normandie.activity.base;

import android.app.ProgressDialog;

import com.alsalio.android.user.base.BaseActivityNoTitle;

public class ProgressDialogTask implements Runnable {

    final BaseActivityNoTitle activity;

    final String message;

    public ProgressDialogTask(BaseActivityNoTitle activity, String message){
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            if (activity.progressDialog == null) {
                activity.progressDialog = new ProgressDialog(activity);
            }

            activity.progressDialog.setCanceledOnTouchOutside(false);
            // A null or empty message falls back to a fixed default text, so the dialog never
            // shows a blank message.
            if(message != null && !"".equals(message)) {
                activity.progressDialog.setMessage(message);
            }
            else {
                activity.progressDialog.setMessage("正在请求网络");
            }
            activity.progressDialog.show();
        }
    }
}
