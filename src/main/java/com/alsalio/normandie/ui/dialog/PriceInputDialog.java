package com.alsalio.normandie.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alsalio.freight.R;

/**
 * 价格输入对话框（整数元）。对话框在构造时即显示，确定后关闭并回调输入的价格；空输入回调 0。
 */
public class PriceInputDialog extends Dialog {

    public interface OnPriceInputListener {
        void onPriceInput(int priceTotal);
    }

    private final OnPriceInputListener listener;
    private final EditText inputView;

    public PriceInputDialog(Context context, OnPriceInputListener listener) {
        super(context, R.style.UiDialog);
        this.listener = listener;
        setContentView(R.layout.dialog_input);
        ((TextView) findViewById(R.id.title)).setText(R.string.ui_price_input);
        inputView = (EditText) findViewById(R.id.input);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        findViewById(R.id.left_button).setOnClickListener(new DismissButtonListener(this));
        findViewById(R.id.right_button).setOnClickListener(new PriceConfirmListener(this));
        show();
    }

    final void confirm() {
        String text = inputView.getText().toString().trim();
        int price;
        try {
            price = text.length() == 0 ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            Toast.makeText(getContext(), "请输入正确的价格", Toast.LENGTH_SHORT).show();
            return;
        }
        dismiss();
        if (listener != null) {
            listener.onPriceInput(price);
        }
    }
}
