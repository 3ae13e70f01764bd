package com.alsalio.android.user.activity.pay;

import android.view.View;

/** 提交绑定申请 sends the form; on a bound or refused account (更换/重新绑定) the empty form opens. */
class CommitClickListener implements View.OnClickListener {

    final BindBankCardActivity activity;

    CommitClickListener(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.state == 0) {
            if (activity.progressDialog2 != null) {
                activity.progressDialog2.setMessage("正在提交绑定申请");
                activity.progressDialog2.show();
            }
            activity.submitBindCard();
        } else {
            activity.refreshOnUiThread();
        }
    }
}
