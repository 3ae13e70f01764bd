package com.alsalio.android.user.activity.pay;

import android.view.View;

/** 下一步: sends the card form once its fields check out; the server then sends the SMS code. */
class NextClickListener implements View.OnClickListener {

    final MyBankCardActivity activity;

    NextClickListener(MyBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            activity.submitBindRequest();
        } else {
            activity.showTips("请确认输入的信息");
        }
    }
}
