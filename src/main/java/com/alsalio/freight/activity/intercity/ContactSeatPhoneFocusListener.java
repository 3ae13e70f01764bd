/*
 * Clears the landline field's hint while the field has focus. When focus leaves and the field is
 * still empty, the hint asking for a landline number comes back; if text was typed, it stays
 * blank.
 */
package com.alsalio.freight.activity.intercity;

import android.view.View;

import com.umbra.common.util.StringUtil;

class ContactSeatPhoneFocusListener implements View.OnFocusChangeListener {

    final SpContactActivity activity;

    ContactSeatPhoneFocusListener(SpContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.activity.landlineEdit.setHint("");
        } else if (StringUtil.isEmpty(this.activity.landlineEdit.getText().toString())) {
            this.activity.landlineEdit.setHint("请填写座机号码");
        }
    }
}
