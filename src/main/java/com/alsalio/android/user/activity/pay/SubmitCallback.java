package com.alsalio.android.user.activity.pay;

import com.alsalio.normandie.biz.account.hessian.callback.HessianCallback;

/** The bind application was taken: the account is now under review. */
class SubmitCallback implements HessianCallback {

    final BindBankCardActivity activity;

    SubmitCallback(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object body) {
        activity.hideProgress2();
        activity.state = 1;
        activity.refreshBindState();
        activity.showTip("提交成功,请耐心等待审核");
    }

    @Override
    public void onFailed(String message) {
        activity.hideProgress2();
        activity.showTip(message == null ? "提交失败,请重试" : message);
    }
}
