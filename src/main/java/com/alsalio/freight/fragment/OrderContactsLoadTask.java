package com.alsalio.freight.fragment;

import com.alsalio.android.user.entity.DriverEntity;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the contact rows of the order: each address with its contact (the first is the origin,
 * the last the destination, the others waypoints), then the driver, whose avatar URI is the row's
 * name. The rows are then set and shown on the UI thread.
 */
class OrderContactsLoadTask implements Runnable {

    final OrderContactsFragment fragment;

    OrderContactsLoadTask(OrderContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List<OrderContactsFragment.ContactItem> items = new ArrayList<OrderContactsFragment.ContactItem>();
        List<AddressEntity> addresses = fragment.order.getAddressEntitysSort();
        for (int i = 0; i < addresses.size(); i++) {
            AddressEntity address = addresses.get(i);
            ContactEntity contact = fragment.order.findContactById(address.getId());
            OrderContactsFragment.ContactItem item = fragment.new ContactItem(contact, address);
            item.type = i == 0 ? 0 : (i == addresses.size() - 1 ? 2 : 1);
            items.add(item);
        }
        DriverEntity driver = fragment.order.getDriver();
        if (driver != null) {
            ContactEntity contact = new ContactEntity();
            contact.setName(driver.getName() != null ? driver.getName() : driver.getDriverName());
            contact.setPhoneNumber(driver.getPhoneNumber());
            OrderContactsFragment.ContactItem item = fragment.new ContactItem(contact, null);
            item.type = 3;
            item.name = driver.getIconUrl();
            items.add(item);
        }
        // The rows are handed to the adapter on the UI thread, where it is told of them at once.
        final List<OrderContactsFragment.ContactItem> rows = items;
        fragment.getBaseActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.items = rows;
                fragment.refreshContacts();
            }
        });
    }
}
