package com.alsalio.android.user.activity.pay;

import android.content.Intent;
import android.view.View;

import com.alsalio.normandie.biz.BizManager;

/**
 * 提交: on the password screen checks the login password (answer under 1792); on the cash screen
 * checks the amount and then asks for the password (4102) before the withdrawal.
 */
class SubmitClickListener implements View.OnClickListener {

    final PwdCheckActivity pwdCheckActivity;
    final CashActivity cashActivity;

    SubmitClickListener(PwdCheckActivity activity) {
        this.pwdCheckActivity = activity;
        this.cashActivity = null;
    }

    SubmitClickListener(CashActivity activity) {
        this.pwdCheckActivity = null;
        this.cashActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (pwdCheckActivity != null) {
            String password = pwdCheckActivity.passwordInput.getText().toString();
            if (password.length() == 0) {
                pwdCheckActivity.showTips("请输入登录密码");
                return;
            }
            pwdCheckActivity.showProgressDialog("正在验证密码");
            BizManager.getInstance().getUserModule().validatePassword(password, 1792, pwdCheckActivity);
        } else {
            String text = cashActivity.amountInput.getText().toString().trim();
            int amount = text.matches("\\d+") ? Integer.parseInt(text) : 0;
            if (amount <= 0) {
                cashActivity.showTips("提现金额应该大于0元");
                return;
            }
            if (cashActivity.withdrawData != null && amount > cashActivity.withdrawData.getAvailableAmount()) {
                cashActivity.showTips("提现金额不能大于可提现金额");
                return;
            }
            cashActivity.startActivityForResult(new Intent(cashActivity, PwdCheckActivity.class), 4102);
        }
    }
}
