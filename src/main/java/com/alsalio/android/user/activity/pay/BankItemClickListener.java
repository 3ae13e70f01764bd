package com.alsalio.android.user.activity.pay;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alsalio.odin.bridge.trade.dto.entity.BankEntity;

/** The picked bank goes back under "selectData" with result 100. */
class BankItemClickListener implements AdapterView.OnItemClickListener {

    final BankSelectActivity activity;

    BankItemClickListener(BankSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof BankEntity) {
            activity.setResult(100, new Intent().putExtra("selectData", (BankEntity) item));
            activity.finish();
        }
    }
}
