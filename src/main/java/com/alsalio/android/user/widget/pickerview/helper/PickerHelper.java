package com.alsalio.android.user.widget.pickerview.helper;

import android.content.Context;

import com.alsalio.android.user.widget.pickerview.PickerPopupWindow;

import java.util.ArrayList;

/**
 * Makes single-wheel pickers whose choices all go to the bound OnPickListener.
 */
public class PickerHelper {

    public interface OnPickListener {
        void onPick(int lineNo, int which, String label);
    }

    private OnPickListener listener;

    public PickerHelper bind(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * @return the picker opened at which, or null when there is nothing to pick
     */
    public PickerPopupWindow createPicker(int lineNo, Context context, ArrayList<String> labels, int which) {
        if (labels == null || labels.isEmpty()) {
            return null;
        }
        return new PickerPopupWindow(context, lineNo, labels, which, new PickForwarder(listener));
    }
}
