/*
 * Records the tapped address, and its contact if there is one, on the hosting activity. It then
 * leaves the screen through the back action so the activity can read the selection. The contact's
 * name and phone are copied into a new ContactEntity, and null fields become empty strings.
 */
package com.alsalio.freight.fragment;

import android.view.View;

import com.alsalio.normandie.database.ContactDetailEntity;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;

class AddressContactClickListener implements View.OnClickListener {

    final SearchAddressFragmentAnim.AddressAdapter parent;
    final AddressEntity address;
    final ContactDetailEntity contact;

    AddressContactClickListener(SearchAddressFragmentAnim.AddressAdapter parent, AddressEntity address, ContactDetailEntity contact) {
        this.parent = parent;
        this.address = address;
        this.contact = contact;
    }

    @Override
    public void onClick(View view) {
        parent.outer.activity.selectedAddress = address;
        // Without a contact, the activity's earlier selectedContact is left as it was.
        if (contact != null) {
            final ContactEntity contactEntity = new ContactEntity();
            contactEntity
                    .setName(contact.getName() == null ? "" : contact
                            .getName());
            contactEntity
                    .setPhoneNumber(contact.getPhoneNumber() == null ? ""
                            : contact.getPhoneNumber());
            parent.outer.activity.selectedContact = contactEntity;
        }
        parent.outer.activity.onBackPressed();
    }
}
