// Stand-in for the umbra picker's OptionsPickerView: the options picker with a night-fee tip,
// told through its own listener types.
package com.umbra.widget.pickerview;

import android.content.Context;
import android.widget.TextView;

public class OptionsPickerView extends OptionsPickerWindow {

    /** The chosen option of each wheel, given when the user presses 确定. */
    public interface OnOptionsSelectListener extends OptionsPicker.OnOptionsSelectListener {
    }

    /** Told when the picker closes, after any choice was handed over. */
    public interface OnDismissListener {
        void onDismiss();
    }

    public OptionsPickerView(Context context) {
        super(context);
    }

    public TextView getNightTipView() {
        return getTipView();
    }

    /** Turns the first two wheels to these items. */
    public void setSelection(int option1, int option2) {
        setCurrentItem(option1, option2);
    }

    public void setOnPickerDismissListener(OnDismissListener listener) {
        setOnPickerDismissListener(listener == null ? null : new DismissAdapter(listener));
    }

    private static final class DismissAdapter implements OptionsPicker.OnConfirmListener {

        private final OnDismissListener listener;

        DismissAdapter(OnDismissListener listener) {
            this.listener = listener;
        }

        @Override
        public void onConfirm() {
            listener.onDismiss();
        }
    }
}
