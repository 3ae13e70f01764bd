package com.alsalio.android.user.activity.pay;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alsalio.android.user.R;
import com.alsalio.normandie.widget.wheelview.BankView;

/** 选择银行: the bank wheel; 确定 takes the bank it rests on, 取消 closes it. */
class BankClickListener implements View.OnClickListener {

    final BindBankCardActivity activity;

    BankClickListener(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_datetime_sure) {
            int index = activity.bankView.getCurrentIndex();
            if (index >= 0 && index < activity.banks.length) {
                activity.bankIndex = index;
                activity.whichBankText.setText(activity.banks[index].getBankName());
                activity.whichBankOk = true;
                activity.updateCommitButton();
            }
            activity.popupWindow.dismiss();
        } else if (v.getId() == R.id.btn_datetime_cancel) {
            activity.popupWindow.dismiss();
        } else if (activity.banks == null || activity.banks.length == 0) {
            activity.loadBankCards();
            activity.showTip("正在获取银行列表,请稍后再试");
        } else {
            String[] names = new String[activity.banks.length];
            for (int i = 0; i < names.length; i++) {
                names[i] = activity.banks[i].getBankName();
            }
            activity.bankView = new BankView(activity);
            activity.bankView.setBankList(names);
            activity.bankView.setSureClickListener(this);
            activity.bankView.setCancelClickListener(this);
            activity.popupWindow = new PopupWindow(activity.bankView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            activity.popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
            activity.popupWindow.showAtLocation(v.getRootView(), Gravity.BOTTOM, 0, 0);
        }
    }
}
