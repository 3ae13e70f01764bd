// Part of the UnionPay SDK stand-in: the pay pages' message and loading dialog, kept as plain
// state (nothing is shown on screen).
package com.unionpay.mobile.android.widgets;

import android.view.View;

public class PayDialog {
    private boolean showing;
    private String title;
    private String message;
    private String button;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public void show(String title, String message, String button) {
        this.title = title;
        this.message = message;
        this.button = button;
        this.showing = true;
    }

    public void showLoading(String message) {
        this.title = null;
        this.message = message;
        this.button = null;
        this.showing = true;
    }

    public void dismiss() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setButtonListeners(View.OnClickListener positive, View.OnClickListener negative) {
        this.positiveListener = positive;
        this.negativeListener = negative;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getButton() {
        return button;
    }

    /** Presses the dialog's button. */
    public void performPositiveClick() {
        if (positiveListener != null) {
            positiveListener.onClick(null);
        } else {
            dismiss();
        }
    }
}
