package com.alsalio.freight.activity;

import android.view.View;

/** Selects or deselects a clicked order row of the batch payment. */
class BatchPayClickListener implements View.OnClickListener {

    final BatchPayActivity host;

    BatchPayClickListener(BatchPayActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
    }
}
