/*
 * Opens the contact editor from the contact list when the add button is tapped, so its result
 * comes back to the list under request code 0.
 */
package com.alsalio.android.user.activity;

import android.content.Intent;
import android.view.View;

class AddContactClickListener implements View.OnClickListener {
    final ContactListActivity activity;

    AddContactClickListener(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ContactEditActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
