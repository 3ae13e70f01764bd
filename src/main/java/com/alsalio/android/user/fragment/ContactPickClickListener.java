/*
 * Click handler that hides the soft keyboard for the clicked view, then launches the system
 * contact picker (ACTION_PICK on the contacts URI) with request code 0, so the chosen contact
 * returns to the activity's onActivityResult.
 */
package com.alsalio.android.user.fragment;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.alsalio.android.user.base.BaseActivity;

class ContactPickClickListener implements View.OnClickListener {

    final ContactEditFragment fragment;

    ContactPickClickListener( ContactEditFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View v ) {
        ((BaseActivity) fragment.getActivity()).hideSoftInputFromWindow( v );
        Intent intent = new Intent( Intent.ACTION_PICK ).setData( ContactsContract.Contacts.CONTENT_URI );
        fragment.getActivity().startActivityForResult( intent, 0 );
    }
}
