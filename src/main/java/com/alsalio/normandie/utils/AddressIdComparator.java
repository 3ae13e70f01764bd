/*
 * Orders address entities by ascending id; the raw compare casts both arguments, so any other type
 * throws ClassCastException.
 */
package com.alsalio.normandie.utils;

import com.alsalio.normandie.entity.AddressEntity;

import java.util.Comparator;

final class AddressIdComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareById((AddressEntity) o1, (AddressEntity) o2);
    }

    public int compareById(AddressEntity a1, AddressEntity a2) {
        return a1.getId() - a2.getId();
    }
}
