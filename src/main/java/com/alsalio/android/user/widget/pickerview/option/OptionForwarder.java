package com.alsalio.android.user.widget.pickerview.option;

import com.umbra.widget.pickerview.builder.PickerBuilder;

class OptionForwarder implements PickerBuilder.OnPickListener {

    final OptionPicker.OnOptionSelectedListener listener;

    OptionForwarder(OptionPicker.OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPicked(int type, int position, String item) {
        if (listener != null) {
            listener.onOptionSelected(type, position, item);
        }
    }
}
