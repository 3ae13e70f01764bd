package com.alsalio.normandie.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.alsalio.freight.R;

/**
 * 自定义样式的提示：深色圆角底、白字，显示在屏幕中部。
 */
public class MessageToast extends Toast {

    private final TextView messageView;

    public MessageToast(Context context) {
        super(context);
        messageView = (TextView) LayoutInflater.from(context).inflate(R.layout.widget_message_toast, null);
        setView(messageView);
        setDuration(Toast.LENGTH_SHORT);
        setGravity(Gravity.CENTER, 0, 0);
    }

    @Override
    public void setText(CharSequence text) {
        messageView.setText(text);
    }
}
