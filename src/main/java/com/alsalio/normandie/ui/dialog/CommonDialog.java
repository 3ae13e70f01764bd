package com.alsalio.normandie.ui.dialog;

import android.content.Context;

/**
 * The confirm dialog under the name some screens use.
 */
public class CommonDialog extends ConfirmDialog {

    public CommonDialog(Context context, boolean cancelable) {
        super(context, cancelable);
    }
}
