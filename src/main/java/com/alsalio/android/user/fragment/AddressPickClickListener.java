/*
 * Click handler that opens MyAddressActivity from the fragment's base activity, with extra "type"
 * set to 1 and request code 1, so the picked address comes back through that activity's
 * onActivityResult.
 */
package com.alsalio.android.user.fragment;

import android.content.Intent;
import android.view.View;

import com.alsalio.android.user.activity.MyAddressActivity;

class AddressPickClickListener implements View.OnClickListener {

    final ContactEditFragment fragment;

    AddressPickClickListener( ContactEditFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View v ) {
        Intent intent = new Intent( fragment.getBaseActivity(), MyAddressActivity.class );
        intent.putExtra( "type", 1 );
        fragment.getBaseActivity().startActivityForResult( intent, 1 );
    }
}
