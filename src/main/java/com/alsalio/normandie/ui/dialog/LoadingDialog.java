package com.alsalio.normandie.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.alsalio.freight.R;

/**
 * 加载中对话框：转圈和"加载中..."。
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.UiDialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
