/*
 * Copies the name, mobile and landline fields of the contact screen into its fields and asks the
 * presenter to validate them. On success it hands the three values back to the calling activity as
 * result extras and closes the screen. When checkContact returns false nothing else happens here
 * and the screen stays open.
 */
package com.alsalio.freight.activity.intercity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ContactConfirmClickListener implements View.OnClickListener {

    final SpContactActivity activity;

    ContactConfirmClickListener(SpContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The screen's fields are set before validation, so they hold the typed values even when
        // the check fails.
        this.activity.name = this.activity.nameEdit.getText().toString();
        this.activity.mobile = this.activity.mobileEdit.getText().toString();
        this.activity.landline = this.activity.landlineEdit.getText().toString();
        boolean isInValue = this.activity.getPresenter().checkContact(this.activity.name, this.activity.mobile, this.activity.landline);
        if (isInValue) {
            Intent i = new Intent();
            i.putExtra("name", this.activity.name);
            i.putExtra("phone1", this.activity.mobile);
            i.putExtra("phone2", this.activity.landline);
            // The extras carry the name and both phone numbers back to the caller.
            this.activity.setResult(Activity.RESULT_OK, i);
            this.activity.finish();
        }
    }
}
