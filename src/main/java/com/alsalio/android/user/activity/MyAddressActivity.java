package com.alsalio.android.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.freight.activity.delivery.SelectAddressActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.ContactDetailEntity;
import com.alsalio.normandie.entity.AddressEntity;
import com.umbra.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的地址: the saved addresses; the one checked (or a new one chosen on the map) goes back in
 * this screen's intent as "address", result code 1.
 */
public class MyAddressActivity extends BaseActivity {

    /** Request code of the map address choice. */
    static final int SELECT_ADDRESS = 2;

    private final List<AddressEntity> addresses = new ArrayList<AddressEntity>();
    private ListView listView;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        setTitleText("我的地址");
        listView = (ListView) findViewById(R.id.my_address_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setEmptyView(findViewById(R.id.my_address_empty));
        listView.setOnItemClickListener(new MyAddressItemClickListener(this));
        confirmButton = (Button) findViewById(R.id.my_address_confirm_btn);
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new AddressSelectClickListener(this));
        findViewById(R.id.my_address_new_tv).setOnClickListener(new NewAddressClickListener(this));
        List<String> names = new ArrayList<String>();
        for (ContactDetailEntity contact : BizManager.getInstance().getContactModule().getSavedContacts()) {
            AddressEntity address = contact.getAddress() == null ? null : JsonUtil.fromJson(contact.getAddress(), AddressEntity.class);
            if (address != null) {
                addresses.add(address);
                names.add(address.getName() + "\n" + address.getAddress());
            }
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names));
    }

    /** The checked address is the one returned. */
    final void check(int position) {
        getIntent().putExtra("address", addresses.get(position));
        confirmButton.setEnabled(true);
    }

    final void chooseOnMap() {
        startActivityForResult(new Intent(this, MapChoiceActivity.class), SELECT_ADDRESS);
    }

    /**
     * The address screen as the map choice of a new address: a class of its own, since
     * ActivityStack keeps one screen per class and the address screen this list was opened from
     * may be below it.
     */
    public static class MapChoiceActivity extends SelectAddressActivity {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_ADDRESS && resultCode == RESULT_OK && data != null) {
            getIntent().putExtra("address", data.getSerializableExtra("address"));
            confirmButton.performClick();
        }
    }
}
