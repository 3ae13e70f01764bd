package com.alsalio.normandie.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alsalio.freight.R;

/**
 * 文本输入对话框：标题、一个输入框、取消和确定按钮。按钮的点击交给调用方的监听，由监听关闭
 * 对话框；没有监听的按钮只关闭对话框。
 */
public class InputDialog extends Dialog {

    private final TextView titleView;
    private final EditText inputView;
    private final Button confirmButton;
    private final Button cancelButton;

    public InputDialog(Context context) {
        super(context, R.style.UiDialog);
        setContentView(R.layout.dialog_input);
        titleView = (TextView) findViewById(R.id.title);
        inputView = (EditText) findViewById(R.id.input);
        confirmButton = (Button) findViewById(R.id.right_button);
        cancelButton = (Button) findViewById(R.id.left_button);
        DismissButtonListener dismissListener = new DismissButtonListener(this);
        confirmButton.setOnClickListener(dismissListener);
        cancelButton.setOnClickListener(dismissListener);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * 1 takes whole numbers only; any other value takes plain text.
     */
    public void setInputType(int type) {
        if (type == 1) {
            inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            inputView.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    public void setContent(String content) {
        inputView.setText(content);
        inputView.setSelection(inputView.getText().length());
    }

    public void setHint(String hint) {
        inputView.setHint(hint);
    }

    public String getInputText() {
        return inputView.getText().toString().trim();
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            cancelButton.setText(text);
        }
        cancelButton.setOnClickListener(listener != null ? listener : new DismissButtonListener(this));
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            confirmButton.setText(text);
        }
        confirmButton.setOnClickListener(listener != null ? listener : new DismissButtonListener(this));
    }

    public void showDialog() {
        show();
    }
}
