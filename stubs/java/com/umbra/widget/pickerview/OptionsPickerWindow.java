// Stand-in for the umbra picker's OptionsPickerWindow: a bottom PopupWindow with up to three
// linked wheels; the second wheel shows the list of the first wheel's item, the third that of
// the second's.
package com.umbra.widget.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umbra.widget.pickerview.lib.OnWheelChangedListener;
import com.umbra.widget.pickerview.lib.WheelView;

import java.util.List;

public class OptionsPickerWindow extends PopupWindow {

    private final PickerPanel panel;
    private final WheelView[] wheels = new WheelView[3];
    private final OnWheelChangedListener[] wheelListeners = new OnWheelChangedListener[3];

    private List<String> options1;
    private List<? extends List<String>> options2;
    private List<? extends List<? extends List<String>>> options3;
    private boolean linkage;

    private OptionsPicker.OnOptionsSelectListener selectListener;
    private OptionsPicker.OnConfirmListener closeListener;

    public OptionsPickerWindow(Context context) {
        super(context);
        panel = new PickerPanel(context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new WheelView(context);
            wheels[i].setOnWheelChangedListener(new WheelChange(this, i));
            panel.addWheel(wheels[i]);
        }
        panel.cancelView.setOnClickListener(new CancelClick(this));
        panel.confirmView.setOnClickListener(new ConfirmClick(this));
        panel.attachTo(this);
        super.setOnDismissListener(new Closed(this));
    }

    public TextView getTipView() {
        return panel.tipView;
    }

    /**
     * Sets the items: options2 and options3 may be null for fewer wheels. With linkage the
     * second wheel shows options2.get(first), the third options3.get(first).get(second);
     * without it they show options2.get(0) and options3.get(0).get(0).
     */
    public void setPicker(List<String> options1, List<? extends List<String>> options2,
            List<? extends List<? extends List<String>>> options3, boolean linkage) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.linkage = linkage;
        wheels[0].setItems(options1);
        wheels[1].setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        refreshSecond();
        refreshThird();
    }

    public void setWheelListeners(OnWheelChangedListener first, OnWheelChangedListener second,
            OnWheelChangedListener third) {
        wheelListeners[0] = first;
        wheelListeners[1] = second;
        wheelListeners[2] = third;
    }

    public void setOnSelectListener(OptionsPicker.OnOptionsSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnPickerDismissListener(OptionsPicker.OnConfirmListener listener) {
        this.closeListener = listener;
    }

    /** Shows these options as chosen when the picker opens. */
    public void setSelectOptions(int option1, int option2) {
        setCurrentItem(option1, option2);
    }

    /** Turns the first two wheels to these items. */
    public void setCurrentItem(int option1, int option2) {
        wheels[0].setCurrentItem(option1);
        wheels[1].setCurrentItem(option2);
    }

    void confirm() {
        if (selectListener != null) {
            selectListener.onOptionsSelect(wheels[0].getCurrentItem(),
                    options2 == null ? 0 : wheels[1].getCurrentItem(),
                    options3 == null ? 0 : wheels[2].getCurrentItem());
        }
        dismiss();
    }

    void closed() {
        if (closeListener != null) {
            closeListener.onConfirm();
        }
    }

    void wheelChanged(int wheel, int oldValue, int newValue) {
        if (wheel == 0) {
            refreshSecond();
            refreshThird();
        } else if (wheel == 1) {
            refreshThird();
        }
        if (wheelListeners[wheel] != null) {
            wheelListeners[wheel].onChanged(wheels[wheel], oldValue, newValue);
        }
    }

    private void refreshSecond() {
        if (options2 != null) {
            wheels[1].setItems(pick(options2, linkage ? wheels[0].getCurrentItem() : 0));
        }
    }

    private void refreshThird() {
        if (options3 != null) {
            List<? extends List<String>> lists = pick(options3, linkage ? wheels[0].getCurrentItem() : 0);
            wheels[2].setItems(lists == null ? null : pick(lists, linkage ? wheels[1].getCurrentItem() : 0));
        }
    }

    private static <T> T pick(List<? extends T> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static final class WheelChange implements OnWheelChangedListener {

        private final OptionsPickerWindow window;
        private final int wheel;

        WheelChange(OptionsPickerWindow window, int wheel) {
            this.window = window;
            this.wheel = wheel;
        }

        @Override
        public void onChanged(WheelView view, int oldValue, int newValue) {
            window.wheelChanged(wheel, oldValue, newValue);
        }
    }

    private static final class CancelClick implements View.OnClickListener {

        private final OptionsPickerWindow window;

        CancelClick(OptionsPickerWindow window) {
            this.window = window;
        }

        @Override
        public void onClick(View view) {
            window.dismiss();
        }
    }

    private static final class ConfirmClick implements View.OnClickListener {

        private final OptionsPickerWindow window;

        ConfirmClick(OptionsPickerWindow window) {
            this.window = window;
        }

        @Override
        public void onClick(View view) {
            window.confirm();
        }
    }

    private static final class Closed implements PopupWindow.OnDismissListener {

        private final OptionsPickerWindow window;

        Closed(OptionsPickerWindow window) {
            this.window = window;
        }

        @Override
        public void onDismiss() {
            window.closed();
        }
    }
}
