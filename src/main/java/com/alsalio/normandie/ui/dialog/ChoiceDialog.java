package com.alsalio.normandie.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alsalio.freight.R;

/**
 * 二选一对话框：标题、两个选项（第一个可带优惠标记）和取消按钮。对话框在构造时即显示；
 * 选项的点击交给调用方的监听，由监听关闭对话框。
 */
public class ChoiceDialog extends Dialog {

    private final TextView headingView;
    private final View firstOption;
    private final View secondOption;
    private final View discountView;

    public ChoiceDialog(Context context) {
        super(context, R.style.UiDialog);
        setContentView(R.layout.dialog_choice);
        headingView = (TextView) findViewById(R.id.title);
        firstOption = findViewById(R.id.first_option);
        secondOption = findViewById(R.id.second_option);
        discountView = findViewById(R.id.discount);
        findViewById(R.id.left_button).setOnClickListener(new CancelButtonListener(this));
        show();
    }

    public void setHeading(String heading) {
        headingView.setText(heading);
    }

    public void setDiscountVisible(boolean visible) {
        discountView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setFirstOptionListener(View.OnClickListener listener) {
        firstOption.setOnClickListener(listener);
    }

    public void setSecondOptionListener(View.OnClickListener listener) {
        secondOption.setOnClickListener(listener);
    }

    public void close() {
        dismiss();
    }
}
