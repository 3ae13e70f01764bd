package com.alsalio.android.user.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.alsalio.normandie.database.ContactDetailEntity;

/**
 * A contact row of an intercity order: the contact card, whose map row always shows and opens
 * the contact's position (MapLocationClickListener).
 */
public class InterCityContactItemView extends ContactItemView {

    ContactDetailEntity contactEntity;

    public InterCityContactItemView(Context context) {
        super(context);
    }

    public InterCityContactItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the contact; entity must not be null. */
    public void setContact(ContactDetailEntity entity) {
        contactEntity = entity;
        setContact(entity, true, new MapLocationClickListener(this));
    }
}
