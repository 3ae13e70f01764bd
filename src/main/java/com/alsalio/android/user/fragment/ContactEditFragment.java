package com.alsalio.android.user.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.ContactDetailEntity;
import com.alsalio.normandie.entity.AddressEntity;
import com.umbra.common.util.JsonUtil;
import com.umbra.common.util.StringUtil;

/**
 * 联系人编辑: name and phone (typed, or picked from the phone book) and the address (picked from
 * my addresses). save() stores the contact through the contact module.
 */
public class ContactEditFragment extends BaseFragment {

    EditText nameInput;
    EditText phoneInput;
    EditText noteInput;
    TextView addressView;
    private ContactDetailEntity contact;
    private AddressEntity address;

    public static ContactEditFragment newInstance(ContactDetailEntity contact) {
        ContactEditFragment fragment = new ContactEditFragment();
        fragment.contact = contact;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_edit, container, false);
        nameInput = (EditText) view.findViewById(R.id.contact_edit_name_et);
        phoneInput = (EditText) view.findViewById(R.id.contact_edit_phone_et);
        noteInput = (EditText) view.findViewById(R.id.contact_edit_note_et);
        addressView = (TextView) view.findViewById(R.id.contact_edit_address_tv);
        view.findViewById(R.id.contact_edit_pick_iv).setOnClickListener(new ContactPickClickListener(this));
        addressView.setOnClickListener(new AddressPickClickListener(this));
        if (contact != null) {
            nameInput.setText(contact.getName());
            phoneInput.setText(contact.getPhoneNumber());
            noteInput.setText(contact.getNote());
            if (!StringUtil.isEmpty(contact.getAddress())) {
                setAddress(JsonUtil.fromJson(contact.getAddress(), AddressEntity.class));
            }
        }
        return view;
    }

    /** Takes name and number of the contact picked in the phone book. */
    public void setPhoneContact(Uri contactUri) {
        if (contactUri == null || getActivity() == null) {
            return;
        }
        Cursor cursor = getActivity().getContentResolver().query(contactUri,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            if (!cursor.moveToFirst()) {
                return;
            }
            String id = cursor.getString(0);
            nameInput.setText(cursor.getString(1));
            Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
            if (phones != null) {
                try {
                    if (phones.moveToFirst()) {
                        phoneInput.setText(phones.getString(0).replaceAll("[^0-9+]", ""));
                    }
                } finally {
                    phones.close();
                }
            }
        } finally {
            cursor.close();
        }
    }

    public void setAddress(AddressEntity address) {
        this.address = address;
        if (addressView != null && address != null) {
            addressView.setText(StringUtil.isEmpty(address.getName()) ? address.getAddress() : address.getName());
        }
    }

    /** Checks the input and saves the contact. */
    public void save() {
        String name = nameInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            showTips("请输入联系人姓名");
            return;
        }
        if (StringUtil.isEmpty(phone)) {
            showTips("请输入联系电话");
            return;
        }
        ContactDetailEntity detail = contact != null ? contact : new ContactDetailEntity();
        detail.setName(name);
        detail.setPhoneNumber(phone);
        detail.setNote(noteInput.getText().toString().trim());
        if (address != null) {
            detail.setAddress(JsonUtil.toJson(address));
            if (address.getLocation() != null) {
                detail.setLat(address.getLocation().lat);
                detail.setLng(address.getLocation().lng);
            }
        }
        getBaseActivity().showProgressDialog("正在保存...", 15000);
        BizManager.getInstance().getContactModule().saveContact(detail, new ContactSaveCallback(this, contact != null));
    }
}
