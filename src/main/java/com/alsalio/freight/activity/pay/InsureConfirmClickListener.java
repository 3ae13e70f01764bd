package com.alsalio.freight.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alsalio.android.user.entity.InsureItem;

/** 确认投保: hands the chosen coverage and the cargo photo back under "InsureItem". */
class InsureConfirmClickListener implements View.OnClickListener {

    final InsuranceActivity activity;

    InsureConfirmClickListener(InsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InsureItem item = activity.insureItem;
        item.insureSelectedIndex = activity.selectedIndex;
        item.selectedInsureInfo = item.insureInfoList.get(activity.selectedIndex);
        item.imageLocalUri = activity.imageUri;
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("InsureItem", item));
        activity.finish();
    }
}
