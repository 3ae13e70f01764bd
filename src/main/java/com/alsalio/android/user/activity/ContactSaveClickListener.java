/*
 * Passes a tap on the save control to the editing screen's contact editor, which does the actual
 * saving.
 */
package com.alsalio.android.user.activity;

import android.view.View;

class ContactSaveClickListener implements View.OnClickListener {
    final ContactEditActivity activity;

    ContactSaveClickListener(ContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.contactEditor.save();
    }
}
