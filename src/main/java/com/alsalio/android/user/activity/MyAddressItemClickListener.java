package com.alsalio.android.user.activity;

import android.view.View;
import android.widget.AdapterView;

class MyAddressItemClickListener implements AdapterView.OnItemClickListener {

    final MyAddressActivity activity;

    MyAddressItemClickListener(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.check(position);
    }
}
