package com.alsalio.android.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.fragment.ContactEditFragment;
import com.alsalio.normandie.database.ContactDetailEntity;
import com.alsalio.normandie.entity.AddressEntity;

/**
 * 编辑联系人: hosts the contact editor; "保存" saves the contact. An existing contact comes as the
 * extra "contact" (ContactDetailEntity). Answers result code 1 once saved.
 */
public class ContactEditActivity extends BaseActivity {

    /** Request code of the system contact picker. */
    static final int PICK_PHONE_CONTACT = 0;

    /** Request code of the address list. */
    static final int PICK_ADDRESS = 1;

    ContactEditFragment contactEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_default);
        ContactDetailEntity contact = (ContactDetailEntity) getIntent().getSerializableExtra("contact");
        setTitleText(contact == null ? "添加联系人" : "编辑联系人");
        setHeaderRightVisibility(View.VISIBLE);
        getRightButton().setText("保存");
        getRightButton().setOnClickListener(new ContactSaveClickListener(this));
        contactEditor = ContactEditFragment.newInstance(contact);
        showFragment(getContainerId(), contactEditor);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == PICK_PHONE_CONTACT && resultCode == RESULT_OK) {
            contactEditor.setPhoneContact(data.getData());
        } else if (requestCode == PICK_ADDRESS && resultCode == 1) {
            AddressEntity address = (AddressEntity) data.getSerializableExtra("address");
            if (address != null) {
                contactEditor.setAddress(address);
            }
        }
    }
}
