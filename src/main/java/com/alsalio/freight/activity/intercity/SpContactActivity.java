package com.alsalio.freight.activity.intercity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.intercity.presenter.SpContactPresenter;

/**
 * 专线联系方式: the contact name, mobile and landline of the line settings (extras "name",
 * "phone1", "phone2"); 确定 hands them back under the same names once the presenter accepts them.
 */
public class SpContactActivity extends BaseActivity<SpContactPresenter> {

    EditText nameEdit;
    EditText mobileEdit;
    EditText landlineEdit;

    String name;
    String mobile;
    String landline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp_contact);
        setHeaderTitle("联系方式");
        bindPresenter(SpContactPresenter.class, this);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        mobile = intent.getStringExtra("phone1");
        landline = intent.getStringExtra("phone2");
        nameEdit = (EditText) findViewById(R.id.sp_contact_name);
        mobileEdit = (EditText) findViewById(R.id.sp_contact_mobile);
        landlineEdit = (EditText) findViewById(R.id.sp_contact_landline);
        nameEdit.setText(name);
        mobileEdit.setText(mobile);
        landlineEdit.setText(landline);
        nameEdit.setOnFocusChangeListener(new ContactNameFocusListener(this));
        mobileEdit.setOnFocusChangeListener(new ContactPhoneFocusListener(this));
        landlineEdit.setOnFocusChangeListener(new ContactSeatPhoneFocusListener(this));
        findViewById(R.id.sp_contact_confirm).setOnClickListener(new ContactConfirmClickListener(this));
    }
}
