/*
 * Reacts to the slot wheel moving: looks up the chosen slot's time under the day picked on the
 * first wheel and toggles the night tip in the picker dialog.
 */
package com.alsalio.freight.fragment;

import android.view.View;

import com.umbra.widget.pickerview.lib.OnWheelChangedListener;
import com.umbra.widget.pickerview.lib.WheelView;

import java.util.Calendar;
import java.util.List;

class DeliveryTimeSecondWheelListener implements OnWheelChangedListener {

    final CustomOrderBaseFragment fragment;

    DeliveryTimeSecondWheelListener(CustomOrderBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(WheelView wv, int oldValue, int newValue) {

        // Skips when the stored day index is past the list; with 3 days and index 3, 3 < 4 holds
        // and it returns.
        if (fragment.slotTimes.size() < fragment.selectedDayIndex + 1) {
            return;
        }
        List<Integer> temp = fragment.slotTimes.get(fragment.selectedDayIndex);
        if (temp != null) {
            // newValue is the slot index; the stored time is in seconds and is scaled to
            // milliseconds below.
            int imeStamp = temp.get(newValue).intValue();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(imeStamp * 1000L);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);

            if ((hour > 19) || (hour <= 5)) {
                fragment.timePickerDialog.getNightTipView().setVisibility(View.VISIBLE);
            } else {
                fragment.timePickerDialog.getNightTipView().setVisibility(View.GONE);
            }
        }
    }
}
