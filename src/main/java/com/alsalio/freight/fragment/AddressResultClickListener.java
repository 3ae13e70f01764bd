/*
 * Returns the tapped address and contact to whoever started the hosting activity. Both go into the
 * activity's own intent as extras, and the activity finishes with result code 2, so the caller
 * must check for that code to read them.
 */
package com.alsalio.freight.fragment;

import android.content.Intent;
import android.view.View;

import com.alsalio.normandie.database.ContactDetailEntity;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;

class AddressResultClickListener implements View.OnClickListener {

    final AddressConsigneeAdapter parent;
    final AddressEntity address;
    final ContactDetailEntity contact;

    AddressResultClickListener(AddressConsigneeAdapter parent, AddressEntity address, ContactDetailEntity contact) {
        this.parent = parent;
        this.address = address;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        Intent intent = parent.fragment.getActivity().getIntent();
        intent.putExtra("address", address);

        // Only the name and phone number are carried from the database contact into the returned
        // ContactEntity.
        ContactEntity contactEntity = new ContactEntity();
        contactEntity.setName(contact.getName());
        contactEntity.setPhoneNumber(contact.getPhoneNumber());
        intent.putExtra("contact", contactEntity);

        parent.fragment.getActivity().setResult(2, intent);
        parent.fragment.getActivity().finish();
    }
}
