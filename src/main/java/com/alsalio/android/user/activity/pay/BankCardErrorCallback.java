package com.alsalio.android.user.activity.pay;

import com.alsalio.normandie.biz.pay.PayModule;

/** The banks could not be loaded. */
class BankCardErrorCallback implements PayModule.ErrorCallback {

    final BindBankCardActivity activity;

    BankCardErrorCallback(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        activity.showTip(message == null ? "获取银行列表失败" : message);
    }
}
