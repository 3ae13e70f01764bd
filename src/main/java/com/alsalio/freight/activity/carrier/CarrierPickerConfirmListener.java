/*
 * When the options picker is confirmed, looks up the timestamp at the day and time indices that
 * CarrierPickerSelectListener stores on the fragment. It then updates the tip view with the same
 * hour rule as the wheel listeners.
 */
package com.alsalio.freight.activity.carrier;

import android.view.View;

import com.umbra.widget.pickerview.OptionsPicker;

import java.util.Calendar;
import java.util.List;

/**
 * 选择确定监听
 */
class CarrierPickerConfirmListener implements OptionsPicker.OnConfirmListener {

    final CarrierOrderFragment fragment;

    CarrierPickerConfirmListener(CarrierOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // 判断当前联动的下面数据是否为空
        List<Integer> stampDatas = fragment.timeStampOptions.get(fragment.selectedDayIndex);
        if (stampDatas != null) {
            int timeStamp = stampDatas.get(fragment.selectedTimeIndex);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeStamp * 1000L);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // Hours 20 through 23 and 0 through 5 show the tip; a slot at 19:30 has hour 19 and
            // hides it.
            if (hour > 19 || hour <= 5) {
                fragment.pickerView.getTipView().setVisibility(View.VISIBLE);
            } else {
                fragment.pickerView.getTipView().setVisibility(View.GONE);
            }
        }
    }
}
