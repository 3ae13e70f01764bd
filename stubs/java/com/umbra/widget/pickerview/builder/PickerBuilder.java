// Stand-in for the umbra picker's PickerBuilder: makes single-wheel pickers that report to one
// listener, each tagged with the caller's type code.
package com.umbra.widget.pickerview.builder;

import android.content.Context;

import com.umbra.widget.pickerview.PickerPopup;

import java.util.List;

public class PickerBuilder {

    public interface OnPickListener {
        void onPicked(int type, int position, String item);
    }

    private OnPickListener listener;

    public PickerBuilder setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    /** A picker of the items opened at defaultIndex; null when there is nothing to pick. */
    public PickerPopup createPicker(int type, Context context, List<String> items, int defaultIndex) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        return new PickerPopup(context, type, items, defaultIndex, listener);
    }
}
