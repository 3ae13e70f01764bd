package com.alsalio.freight.activity.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alsalio.android.user.activity.ContactEditActivity;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.freight.R;
import com.alsalio.freight.fragment.AddressConsigneeFragment;

/**
 * 常用地址: the contacts with their addresses (AddressConsigneeFragment); picking one answers
 * with "address" and "contact" (result code RESULT_PICKED). "添加" opens the contact editor.
 */
public class AddressContactListActivity extends BaseActivity {

    /** Result code of a picked address. */
    public static final int RESULT_PICKED = 2;

    /** Request code of the contact editor. */
    static final int ADD_CONTACT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_default);
        setTitleText("常用地址");
        setHeaderRightVisibility(View.VISIBLE);
        getRightButton().setText("添加");
        getRightButton().setOnClickListener(new AddCommonContactClickListener(this));
        showFragment(getContainerId(), new AddressConsigneeFragment());
    }

    final void addContact() {
        startActivityForResult(new Intent(this, ContactEditActivity.class), ADD_CONTACT);
    }
}
