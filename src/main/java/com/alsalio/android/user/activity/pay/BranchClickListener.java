package com.alsalio.android.user.activity.pay;

import android.view.Gravity;
import android.view.View;

import com.alsalio.android.user.widget.pickerview.option.OptionPicker;

import java.util.ArrayList;
import java.util.Arrays;

/** 选择开户地: the city picker; the chosen city becomes the account's 开户地. */
class BranchClickListener implements View.OnClickListener, OptionPicker.OnOptionSelectedListener {

    final BindBankCardActivity activity;

    BranchClickListener(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.cities == null || activity.cities.length == 0) {
            activity.loadCities();
            activity.showTip("正在获取城市列表,请稍后再试");
            return;
        }
        if (activity.picker == null) {
            activity.picker = new OptionPicker().init(this);
        }
        activity.popupWindow = activity.picker.createPopup(0, activity,
                new ArrayList<String>(Arrays.asList(activity.cities)), Math.max(activity.directIndex, 0));
        activity.popupWindow.showAtLocation(v.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onOptionSelected(int index, int which, String label) {
        activity.directIndex = which;
        activity.bankCity = label;
        activity.bankDirectText.setText(label);
        activity.bankDirectOk = true;
        activity.updateCommitButton();
    }
}
