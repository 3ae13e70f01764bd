/*
 * Applies a choice from the two-level delivery time picker: stores both indexes on the fragment,
 * shows the day and slot labels together, and reports the new time to the order listener.
 */
package com.alsalio.freight.fragment;

import com.umbra.widget.pickerview.OptionsPickerView;

class AddressPickerListener implements OptionsPickerView.OnOptionsSelectListener {

    final CustomOrderBaseFragment fragment;

    AddressPickerListener(CustomOrderBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionsSelect(int optionsOne, int optionsTwo, int optionsThree) {
        // A detached or finishing screen ignores the selection and keeps the old indexes.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.selectedDay = optionsOne;
        fragment.selectedSlot = optionsTwo;
        String province = fragment.dayLabels.get(optionsOne);
        // Slot labels are nested per day, so optionsTwo indexes inside the list for day
        // optionsOne; day 0, slot 2 shows the first day label followed by that day's third slot
        // label.
        String city = fragment.slotLabels.get(optionsOne).get(optionsTwo);
        fragment.timeText.setText(String.format("%s %s", new Object[]{province, city}));
        fragment.orderListener.onDeliveryTimeChanged(fragment.getDeliveryTime());
    }
}
