package com.alsalio.freight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alsalio.freight.R;

/**
 * 代收金额输入对话框。type 1 代收货款，其他为代收运费。输入时提示行显示 HintSetter 对当前金额的
 * 评价；确定后关闭并回调金额（空输入为 0）。
 */
public class CollectionInputDialog extends Dialog {

    public interface OnPriceConfirmListener {
        void onValueChange(int value);
    }

    public interface HintSetter {
        String getHint(int value);
    }

    private final OnPriceConfirmListener listener;
    private final HintSetter hintSetter;
    private final EditText amountView;
    private final TextView hintView;

    public CollectionInputDialog(Context context, OnPriceConfirmListener listener, HintSetter hintSetter, int type) {
        super(context, R.style.UiDialog);
        this.listener = listener;
        this.hintSetter = hintSetter;
        setContentView(R.layout.dialog_input);
        ((TextView) findViewById(R.id.title)).setText(type == 1 ? R.string.ui_collection_amount : R.string.ui_collection_freight);
        amountView = (EditText) findViewById(R.id.input);
        amountView.setInputType(InputType.TYPE_CLASS_NUMBER);
        hintView = (TextView) findViewById(R.id.hint);
        amountView.addTextChangedListener(new CollectionHintWatcher(this));
        findViewById(R.id.left_button).setOnClickListener(new CollectionCancelListener(this));
        findViewById(R.id.right_button).setOnClickListener(new CollectionConfirmListener(this));
    }

    public void setAmount(int amount) {
        amountView.setText(String.valueOf(amount));
        amountView.setSelection(amountView.getText().length());
    }

    /**
     * The amount typed so far, 0 when empty; -1 when it is not a whole number.
     */
    final int currentAmount() {
        String text = amountView.getText().toString().trim();
        if (text.length() == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    final void refreshHint() {
        int amount = currentAmount();
        String hint = hintSetter != null && amount >= 0 ? hintSetter.getHint(amount) : null;
        if (hint == null || hint.length() == 0) {
            hintView.setVisibility(View.GONE);
        } else {
            hintView.setText(hint);
            hintView.setVisibility(View.VISIBLE);
        }
    }

    final void confirm() {
        int amount = currentAmount();
        if (amount < 0) {
            Toast.makeText(getContext(), "请输入正确的金额", Toast.LENGTH_SHORT).show();
            return;
        }
        dismiss();
        if (listener != null) {
            listener.onValueChange(amount);
        }
    }
}
