package com.alsalio.android.user.widget.pickerview;

import android.content.Context;

import com.umbra.widget.pickerview.PickerPopup;
import com.umbra.widget.pickerview.builder.PickerBuilder;

import java.util.List;

/**
 * A bottom popup with one wheel of labels; 确定 reports the chosen label, tagged with the
 * picker's line number.
 */
public class PickerPopupWindow extends PickerPopup {

    public PickerPopupWindow(Context context, int lineNo, List<String> labels, int selected,
                             PickerBuilder.OnPickListener listener) {
        super(context, lineNo, labels, selected, listener);
    }
}
