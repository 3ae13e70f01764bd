package com.alsalio.android.user.widget.pickerview.popup;

import com.umbra.widget.pickerview.OptionsPicker;

class TimeSelectForwarder implements OptionsPicker.OnOptionsSelectListener {

    final TimePickerPopup popup;

    TimeSelectForwarder(TimePickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onOptionsSelect(int option1, int option2, int option3) {
        popup.onSelected(option1, option2);
    }
}
