/*
 * Clears the name field's hint while the field has focus. When focus leaves and the field is still
 * empty, the "please fill in" hint comes back; if text was typed, the hint stays blank.
 */
package com.alsalio.freight.activity.intercity;

import android.view.View;

import com.umbra.common.util.StringUtil;

class ContactNameFocusListener implements View.OnFocusChangeListener {

    final SpContactActivity activity;

    ContactNameFocusListener(SpContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.activity.nameEdit.setHint("");
        } else if (StringUtil.isEmpty(this.activity.nameEdit.getText().toString())) {
            this.activity.nameEdit.setHint("请填写");
        }
    }
}
