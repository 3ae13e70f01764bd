/*
 * Closes the address note screen, first saving the typed text into the fragment's address and
 * handing it back as the activity result when an address exists.
 */
package com.alsalio.freight.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class AddressNoteConfirmListener implements View.OnClickListener {

    final AddressNoteFragment fragment;

    AddressNoteConfirmListener(AddressNoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (null != this.fragment.address) {
            this.fragment.address.setAddress(this.fragment.addressInput.getText().toString());
            fragment.getBaseActivity().hideSoftInputFromWindow(v);
            // The activity's own launching intent is reused as the result data, under the key
            // "address".
            Intent data = this.fragment.getActivity()
                    .getIntent();
            data.putExtra("address",
                    this.fragment.address);
            this.fragment.getActivity().setResult(Activity.RESULT_CANCELED,
                    data);
        }
        // Runs even when address is null, so the screen closes without any result being set here.
        this.fragment.getActivity().finish();
    }
}
