package com.alsalio.normandie.ui.dialog;

import android.content.Context;

/**
 * The confirm dialog under the name some screens use.
 */
public class PromptDialog extends ConfirmDialog {

    public PromptDialog(Context context, boolean cancelable) {
        super(context, cancelable);
    }
}
