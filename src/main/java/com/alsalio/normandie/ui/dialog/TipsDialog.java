package com.alsalio.normandie.ui.dialog;

import android.content.Context;
import android.view.View;

import com.alsalio.android.user.widget.MessageDialog;

/**
 * The message dialog under the name some screens use: setButton adds the right button first,
 * then the left one.
 */
public class TipsDialog extends MessageDialog {

    public TipsDialog(Context context, boolean cancelable) {
        super(context, cancelable);
    }

    public void setButton(String text, View.OnClickListener listener) {
        addButton(text, listener);
    }

    public void display() {
        show();
    }
}
