package com.alsalio.normandie.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alsalio.freight.R;

/**
 * 货物输入对话框。type 1 体积、2 重量、3 件数；max 大于 0 时超过它的值不被接受。对话框在构造时
 * 即显示，确定后按 type 回调对应的方法并关闭；空输入按 0 回调。
 */
public class GoodsInputDialog extends Dialog {

    public interface GoodsInputListener {
        void onVolumeInput(double volume);

        void onWeightInput(double weight);

        void onCountInput(int count);
    }

    private final int type;
    private final double max;
    private final GoodsInputListener listener;
    private final EditText inputView;

    public GoodsInputDialog(Context context, int type, double max, GoodsInputListener listener) {
        super(context, R.style.UiDialog);
        this.type = type;
        this.max = max;
        this.listener = listener;
        setContentView(R.layout.dialog_input);
        TextView titleView = (TextView) findViewById(R.id.title);
        inputView = (EditText) findViewById(R.id.input);
        switch (type) {
            case 1:
                titleView.setText(R.string.ui_goods_volume);
                break;
            case 2:
                titleView.setText(R.string.ui_goods_weight);
                break;
            default:
                titleView.setText(R.string.ui_goods_count);
                break;
        }
        if (type == 3) {
            inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        findViewById(R.id.left_button).setOnClickListener(new DismissButtonListener(this));
        findViewById(R.id.right_button).setOnClickListener(new GoodsConfirmListener(this));
        show();
    }

    public void setInitialValue(String value) {
        inputView.setText(value);
        inputView.setSelection(inputView.getText().length());
    }

    final void confirm() {
        String text = inputView.getText().toString().trim();
        double value;
        try {
            value = text.length() == 0 ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            Toast.makeText(getContext(), "请输入正确的数值", Toast.LENGTH_SHORT).show();
            return;
        }
        if (max > 0 && value > max) {
            Toast.makeText(getContext(), "不能超过" + (type == 3 ? String.valueOf((int) max) : String.valueOf(max)),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        dismiss();
        if (listener == null) {
            return;
        }
        switch (type) {
            case 1:
                listener.onVolumeInput(value);
                break;
            case 2:
                listener.onWeightInput(value);
                break;
            default:
                listener.onCountInput((int) value);
                break;
        }
    }
}
