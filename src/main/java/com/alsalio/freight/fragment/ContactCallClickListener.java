package com.alsalio.freight.fragment;

import android.view.View;

/**
 * Calls the phone number of the contact of a row.
 */
class ContactCallClickListener implements View.OnClickListener {

    final OrderContactsFragment.ContactsAdapter adapter;
    final OrderContactsFragment.ContactItem item;

    ContactCallClickListener(OrderContactsFragment.ContactsAdapter adapter, OrderContactsFragment.ContactItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.callPhone(item.contact.getPhoneNumber());
    }
}
