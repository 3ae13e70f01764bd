package com.alsalio.android.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.widget.ContactItemView;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.ContactDetailEntity;

/**
 * 常用联系人: the saved contacts (call them, see them on the map); "添加" opens the editor.
 */
public class ContactListActivity extends BaseActivity {

    private LinearLayout listLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        setTitleText("常用联系人");
        setHeaderRightVisibility(View.VISIBLE);
        getRightButton().setText("添加");
        getRightButton().setOnClickListener(new AddContactClickListener(this));
        listLayout = (LinearLayout) findViewById(R.id.contact_list_layout);
        load();
    }

    private void load() {
        listLayout.removeAllViews();
        for (ContactDetailEntity contact : BizManager.getInstance().getContactModule().getSavedContacts()) {
            ContactItemView item = new ContactItemView(this);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setContact(contact, contact.getLat() != null, null);
            listLayout.addView(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == 1) {
            load();
        }
    }
}
