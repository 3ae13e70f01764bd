package com.alsalio.android.user.widget.pickerview.option;

import android.content.Context;

import com.alsalio.android.user.widget.pickerview.PickerPopupWindow;

import java.util.ArrayList;

/**
 * Makes single-wheel option pickers whose choices go to the OnOptionSelectedListener given to
 * init: the picker's index, the chosen position and its label.
 */
public class OptionPicker {

    public interface OnOptionSelectedListener {
        void onOptionSelected(int index, int which, String label);
    }

    private OnOptionSelectedListener listener;

    public OptionPicker init(OnOptionSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public PickerPopupWindow createPopup(int index, Context context, ArrayList<String> labels, int checked) {
        return new PickerPopupWindow(context, index, labels, checked, new OptionForwarder(listener));
    }
}
