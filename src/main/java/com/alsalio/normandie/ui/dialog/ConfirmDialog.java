package com.alsalio.normandie.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alsalio.freight.R;

/**
 * 确认对话框：标题、内容、取消和确定按钮。对话框在构造时即显示；确定按钮只回调调用方的监听，
 * 由调用方决定何时关闭；取消按钮取消对话框并通知取消监听。
 */
public class ConfirmDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final Button confirmButton;
    private final Button cancelButton;

    private View.OnClickListener confirmListener;

    public ConfirmDialog(Context context) {
        this(context, true);
    }

    public ConfirmDialog(Context context, boolean cancelable) {
        super(context, R.style.UiDialog);
        setContentView(R.layout.dialog_confirm);
        setCancelable(cancelable);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        confirmButton = (Button) findViewById(R.id.right_button);
        cancelButton = (Button) findViewById(R.id.left_button);
        confirmButton.setOnClickListener(new ConfirmButtonListener(this));
        cancelButton.setOnClickListener(new CancelButtonListener(this));
        show();
    }

    /**
     * Without a listener the confirm button just closes the dialog.
     */
    final void onConfirmClick(View v) {
        if (confirmListener != null) {
            confirmListener.onClick(v);
        } else {
            dismiss();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setHeading(String title) {
        titleView.setText(title);
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setMessageText(String message) {
        messageView.setText(message);
    }

    public void setContent(String message) {
        messageView.setText(message);
    }

    public void setBody(String message) {
        messageView.setText(message);
    }

    public void setMessageVisibility(int visibility) {
        messageView.setVisibility(visibility);
    }

    public TextView getMessageView() {
        return messageView;
    }

    /**
     * An empty text keeps the button's default word.
     */
    public void setConfirmButton(String text, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            confirmButton.setText(text);
        }
        confirmListener = listener;
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setConfirmButton(text, listener);
    }

    /**
     * The cancel button, the back key and a touch outside (when cancelable) all report to the
     * listener.
     */
    public void setCancelButton(String text, DialogInterface.OnCancelListener listener) {
        if (!TextUtils.isEmpty(text)) {
            cancelButton.setText(text);
        }
        cancelButton.setVisibility(View.VISIBLE);
        setOnCancelListener(listener);
    }

    public void setNegativeButton(String text, DialogInterface.OnCancelListener listener) {
        setCancelButton(text, listener);
    }

    public void setCancelVisibility(int visibility) {
        cancelButton.setVisibility(visibility);
    }

    public void setCancelButtonVisibility(int visibility) {
        cancelButton.setVisibility(visibility);
    }

    /**
     * Fills and shows the dialog in one call; here the cancel button runs the given click
     * listener instead of cancelling.
     */
    public void showConfirm(String title, String message, String confirmText,
                            View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        setTitleText(title);
        setMessage(message);
        setConfirmButton(confirmText, confirmListener);
        cancelButton.setVisibility(View.VISIBLE);
        if (cancelListener != null) {
            cancelButton.setOnClickListener(cancelListener);
        }
        show();
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void closeDialog() {
        dismiss();
    }

    public void close() {
        dismiss();
    }
}
