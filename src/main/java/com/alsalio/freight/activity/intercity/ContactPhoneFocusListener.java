/*
 * Clears the mobile field's hint while the field has focus. When focus leaves and the field is
 * still empty, the hint asking for a mobile number comes back; if text was typed, it stays blank.
 */
package com.alsalio.freight.activity.intercity;

import android.view.View;

import com.umbra.common.util.StringUtil;

class ContactPhoneFocusListener implements View.OnFocusChangeListener {

    final SpContactActivity activity;

    ContactPhoneFocusListener(SpContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.activity.mobileEdit.setHint("");
        } else if (StringUtil.isEmpty(this.activity.mobileEdit.getText().toString())) {
            this.activity.mobileEdit.setHint("请填写手机号码");
        }
    }
}
