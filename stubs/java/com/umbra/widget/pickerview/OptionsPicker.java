// Stand-in for the umbra picker's OptionsPicker: the listeners of the options pickers.
package com.umbra.widget.pickerview;

public final class OptionsPicker {

    /** The chosen option of each wheel, given when the user presses 确定. */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int option1, int option2, int option3);
    }

    /** Told when the picker closes, after any choice was handed over. */
    public interface OnConfirmListener {
        void onConfirm();
    }

    private OptionsPicker() {
    }
}
