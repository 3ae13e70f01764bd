package com.alsalio.android.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alsalio.freight.R;

/**
 * 消息对话框：标题、内容和按钮。对话框在构造时即显示。第一个按钮是右侧的确定按钮
 * （id right_button），第二个是左侧按钮（id left_button）；点按钮先关闭对话框，再把点击交给
 * 调用方的监听。
 */
public class MessageDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final Button rightButton;
    private final Button leftButton;

    private View.OnClickListener rightListener;
    private View.OnClickListener leftListener;
    private int buttonCount;

    public MessageDialog(Context context) {
        this(context, true);
    }

    public MessageDialog(Context context, boolean cancelable) {
        super(context, R.style.UiDialog);
        setContentView(R.layout.dialog_confirm);
        setCancelable(cancelable);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        rightButton = (Button) findViewById(R.id.right_button);
        leftButton = (Button) findViewById(R.id.left_button);
        leftButton.setVisibility(View.GONE);
        MessageButtonListener buttonListener = new MessageButtonListener(this);
        rightButton.setOnClickListener(buttonListener);
        leftButton.setOnClickListener(buttonListener);
        show();
    }

    final void onButtonClick(View v) {
        dismiss();
        View.OnClickListener listener = v == rightButton ? rightListener : leftListener;
        if (listener != null) {
            listener.onClick(v);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setContentText(String message) {
        messageView.setText(message);
    }

    public void setContentVisibility(int visibility) {
        messageView.setVisibility(visibility);
    }

    public TextView getMessageView() {
        return messageView;
    }

    /**
     * Sets the right (confirm) button. An empty text keeps the default word.
     */
    public void setConfirmButton(String text, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            rightButton.setText(text);
        }
        rightListener = listener;
    }

    /**
     * The first button added is the right one, the second the left one; later ones replace the
     * left one. An empty text keeps the default word (确定 / 取消).
     */
    public void addButton(String text, View.OnClickListener listener) {
        buttonCount++;
        if (buttonCount == 1) {
            setConfirmButton(text, listener);
        } else {
            if (!TextUtils.isEmpty(text)) {
                leftButton.setText(text);
            }
            leftButton.setVisibility(View.VISIBLE);
            leftListener = listener;
        }
    }

    public void showDialog() {
        show();
    }
}
