/*
 * Stores the chosen day and time indices on the fragment for CarrierPickerConfirmListener and
 * shows the chosen labels as the delivery time.
 */
package com.alsalio.freight.activity.carrier;

import com.umbra.widget.pickerview.OptionsPicker;

/**
 * 时间选择监听
 */
class CarrierPickerSelectListener implements OptionsPicker.OnOptionsSelectListener {

    final CarrierOrderFragment fragment;

    CarrierPickerSelectListener(CarrierOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionsSelect(int option1, int option2, int option3) {
        if (fragment.getActivity() == null ||
                fragment.getActivity().isFinishing()) return;

        fragment.selectedDayIndex = option1;
        fragment.selectedTimeIndex = option2;
        String day = fragment.dayOptions.get(option1);
        String time = fragment.timeOptions.get(option1).get(option2);
        // Day and time labels are joined with one space; time labels are kept per day, so option2
        // indexes the list picked by option1.
        fragment.deliverTimeText.setText(String.format("%s %s", day, time));
    }
}
