package com.alsalio.normandie.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alsalio.freight.R;

/**
 * 金额输入对话框（整数元）。amount 大于 0 时预先填入；maxAmount 大于 0 时超过它的金额不被接受。
 * 确定时把对话框和金额交给监听（空输入为 -1）；金额大于 0 时随后关闭对话框，否则留给用户修改。
 */
public class AmountInputDialog extends Dialog {

    public interface OnAmountConfirmListener {
        void onAmountConfirmed(AmountInputDialog dialog, int amount);
    }

    private final EditText amountView;
    private int maxAmount;
    private OnAmountConfirmListener listener;

    public AmountInputDialog(Context context, int amount) {
        super(context, R.style.UiDialog);
        setContentView(R.layout.dialog_input);
        ((TextView) findViewById(R.id.title)).setText(R.string.ui_amount_input);
        amountView = (EditText) findViewById(R.id.input);
        amountView.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (amount > 0) {
            setAmount(amount);
        }
        findViewById(R.id.left_button).setOnClickListener(new DismissButtonListener(this));
        findViewById(R.id.right_button).setOnClickListener(new AmountConfirmListener(this));
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setHintText(String hint) {
        amountView.setHint(hint);
    }

    public void setAmountText(String text) {
        amountView.setText(text);
        amountView.setSelection(amountView.getText().length());
    }

    public void setAmount(int amount) {
        setAmountText(String.valueOf(amount));
    }

    public void setOnConfirmListener(OnAmountConfirmListener listener) {
        this.listener = listener;
    }

    public void show(OnAmountConfirmListener listener) {
        this.listener = listener;
        show();
    }

    final void confirm() {
        String text = amountView.getText().toString().trim();
        int amount;
        try {
            amount = text.length() == 0 ? -1 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            Toast.makeText(getContext(), "请输入正确的金额", Toast.LENGTH_SHORT).show();
            return;
        }
        if (maxAmount > 0 && amount > maxAmount) {
            Toast.makeText(getContext(), "金额不能超过" + maxAmount + "元", Toast.LENGTH_SHORT).show();
            return;
        }
        if (listener != null) {
            listener.onAmountConfirmed(this, amount);
        }
        if (amount > 0) {
            dismiss();
        }
    }
}
