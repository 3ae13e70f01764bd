/*
 * Handles a tap on one search result: hides the keyboard, takes the AddressEntity at the stored
 * position from the adapter, puts it into the activity's own intent under the static resultKey and
 * finishes with RESULT_OK, so the caller's onActivityResult receives it.
 */
package com.alsalio.normandie.activity.config;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alsalio.normandie.entity.AddressEntity;

class AddressClickListener implements View.OnClickListener {

    final TestAddressChoiceActivity.AddressAdapter adapter;

    final int position;

    AddressClickListener(TestAddressChoiceActivity.AddressAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.hideSoftInputFromWindow(view);
        AddressEntity addressEntity = (AddressEntity) adapter.items.get(position);

        Intent intent = adapter.activity.getIntent();
        // Copies the name into the address when the name is set and the address is null, or
        // whenever the address is the empty string.
        if (addressEntity.getName() != null && addressEntity.getAddress() == null || "".equals(addressEntity.getAddress())) {
            addressEntity.setAddress(addressEntity.getName());
        }
        intent.putExtra(TestAddressChoiceActivity.resultKey, addressEntity);
        Log.i("DEV", "city=" + addressEntity.getCity());
        addressEntity.setSourceType(1);
        adapter.activity.setResult(Activity.RESULT_OK, intent);
        adapter.activity.finish();
    }
}
