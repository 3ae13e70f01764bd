/*
 * When the delivery time picker is dismissed, it rechecks the saved day and slot and shows the
 * night tip only if that slot falls at night.
 */
package com.alsalio.freight.fragment;

import android.view.View;

import com.umbra.widget.pickerview.OptionsPickerView;

import java.util.Calendar;
import java.util.List;

class DeliveryTimePickerConfirmListener implements OptionsPickerView.OnDismissListener {

    final CustomOrderBaseFragment fragment;

    DeliveryTimePickerConfirmListener(CustomOrderBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // slotTimes holds per-day lists of Unix times in seconds; a day with no list leaves the
        // tip as it was.
        List<Integer> temp = fragment.slotTimes.get(fragment.selectedDay);
        if (temp != null) {
            int imeStamp = temp.get(fragment.selectedSlot).intValue();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(imeStamp * 1000L);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // Night covers hours 20 to 23 and 0 to 5, so 19:30 gives hour 19 and hides the tip,
            // while 05:59 gives hour 5 and shows it.
            if ((hour > 19) || (hour <= 5)) {
                fragment.timePickerDialog.getNightTipView().setVisibility(View.VISIBLE);
            } else {
                fragment.timePickerDialog.getNightTipView().setVisibility(View.GONE);
            }
        }
    }
}
