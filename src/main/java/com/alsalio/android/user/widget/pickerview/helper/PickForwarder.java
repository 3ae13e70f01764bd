package com.alsalio.android.user.widget.pickerview.helper;

import com.umbra.widget.pickerview.builder.PickerBuilder;

class PickForwarder implements PickerBuilder.OnPickListener {

    final PickerHelper.OnPickListener listener;

    PickForwarder(PickerHelper.OnPickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPicked(int type, int position, String item) {
        if (listener != null) {
            listener.onPick(type, position, item);
        }
    }
}
