/*
 * Reacts to the day wheel moving: records the day for the slot wheel's listener, picks a default
 * slot for that day and shows or hides the night tip for it.
 */
package com.alsalio.freight.fragment;

import android.view.View;

import com.umbra.widget.pickerview.lib.OnWheelChangedListener;
import com.umbra.widget.pickerview.lib.WheelView;

import java.util.Calendar;
import java.util.List;

class DeliveryTimeWheelListener implements OnWheelChangedListener {

    final CustomOrderBaseFragment fragment;

    DeliveryTimeWheelListener(CustomOrderBaseFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onChanged(WheelView wv, int oldValue, int newValue) {
        // A day index beyond slotTimes is ignored and leaves selectedDayIndex unchanged.
        if (fragment.slotTimes.size() < newValue + 1) {
            return;
        }
        fragment.selectedDayIndex = newValue;
        List<Integer> temp = fragment.slotTimes.get(newValue);
        if (temp != null) {
            int imeStamp = 0;
            // Days after the first with at least seven slots jump the second wheel to slot 6 and
            // test its time; the first day, or a shorter day, tests slot 0 without moving the
            // wheel, so day 2 with 10 slots selects index 6.
            if ((newValue > 0) && (temp.size() >= 7)) {
                imeStamp = temp.get(6).intValue();
                fragment.timePickerDialog.setSelection(newValue, 6);
            } else {
                imeStamp = temp.get(0).intValue();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(imeStamp * 1000L);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // The tip shows for hours 20 to 23 and 0 to 5.
            if ((hour > 19) || (hour <= 5)) {
                fragment.timePickerDialog.getNightTipView().setVisibility(View.VISIBLE);
            } else {
                fragment.timePickerDialog.getNightTipView().setVisibility(View.GONE);
            }
        }
    }
}
