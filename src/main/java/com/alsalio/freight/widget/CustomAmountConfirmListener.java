/*
 * Checks the amount confirmed in the amount input dialog. Zero or a negative value shows a short
 * toast and stops. Any positive value goes to the bottom view's listener through onCustomAmount;
 * the dialog is not dismissed here.
 */
package com.alsalio.freight.widget;

import android.widget.Toast;

import com.alsalio.normandie.ui.dialog.AmountInputDialog;

/**
 * 自定义金额输入确认事件
 */
class CustomAmountConfirmListener implements AmountInputDialog.OnAmountConfirmListener {

    final FreightSameCityBottomView view;

    CustomAmountConfirmListener(FreightSameCityBottomView view) {
        this.view = view;
    }

    @Override
    public void onAmountConfirmed(AmountInputDialog amountDialog, int customAmount) {
        //填写的金额错误
        if (customAmount <= 0) {
            Toast.makeText(view.getContext(), "输入金额不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        //回调填写的金额
        view.listener.onCustomAmount(customAmount);
    }

}
