// Stand-in for the umbra picker's PickerPopup: a bottom PopupWindow with one wheel; 确定 hands
// the chosen item to the PickerBuilder's listener.
package com.umbra.widget.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.umbra.widget.pickerview.builder.PickerBuilder;
import com.umbra.widget.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.List;

public class PickerPopup extends PopupWindow {

    private final int type;
    private final List<String> items;
    private final WheelView wheel;
    private final PickerBuilder.OnPickListener listener;

    public PickerPopup(Context context, int type, List<String> items, int defaultIndex,
            PickerBuilder.OnPickListener listener) {
        super(context);
        this.type = type;
        this.items = new ArrayList<>(items);
        this.listener = listener;
        PickerPanel panel = new PickerPanel(context);
        wheel = new WheelView(context);
        wheel.setItems(this.items);
        wheel.setCurrentItem(defaultIndex);
        panel.addWheel(wheel);
        panel.cancelView.setOnClickListener(new CancelClick(this));
        panel.confirmView.setOnClickListener(new ConfirmClick(this));
        panel.attachTo(this);
    }

    void confirm() {
        int position = wheel.getCurrentItem();
        if (listener != null && position < items.size()) {
            listener.onPicked(type, position, items.get(position));
        }
        dismiss();
    }

    private static final class CancelClick implements View.OnClickListener {

        private final PickerPopup popup;

        CancelClick(PickerPopup popup) {
            this.popup = popup;
        }

        @Override
        public void onClick(View view) {
            popup.dismiss();
        }
    }

    private static final class ConfirmClick implements View.OnClickListener {

        private final PickerPopup popup;

        ConfirmClick(PickerPopup popup) {
            this.popup = popup;
        }

        @Override
        public void onClick(View view) {
            popup.confirm();
        }
    }
}
