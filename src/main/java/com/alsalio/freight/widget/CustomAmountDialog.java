/*
 * Dialog for entering a custom order amount. onCreate inflates the layout, makes the cancel button
 * dismiss the dialog and attaches a text watcher to the amount field. It then forces the soft
 * keyboard up, sets the window to 90% of the screen width and gives the confirm button the
 * listener passed to the constructor. A positive initial amount is prefilled. getAmount turns the
 * field's text into an int for callers, with -1 for no usable value.
 */
package com.alsalio.freight.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alsalio.freight.KDApplication;
import com.alsalio.freight.R;

/**
 * 下单填写自定义金额dialog
 */
public class CustomAmountDialog extends Dialog {

    protected Context context;
    protected View.OnClickListener confirmListener;
    /**
     * -1 means no prefill; onCreate writes the value into the field only when it is above zero.
     */
    private int initialAmount = -1;

    private Button confirmButton, cancelButton;
    private EditText amountEdit;
    private TextView titleView;
    View dividerLine;

    public CustomAmountDialog(Context context, int amount, View.OnClickListener confirmListener) {
        super(context);
        this.context = context;
        this.confirmListener = confirmListener;
        this.initialAmount = amount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_custom_amount);

        confirmButton = (Button) this.findViewById(R.id.right_button);
        cancelButton = (Button) this.findViewById(R.id.left_button);
        Log.i("LGC", "btnSubmit=" + confirmButton);
        titleView = (TextView) findViewById(R.id.title);
        amountEdit = (EditText) findViewById(R.id.dialog_pay_custom_amount_et);
        dividerLine = (LinearLayout) findViewById(R.id.line);

        cancelButton.setOnClickListener(new DismissClickListener(this));
        amountEdit.addTextChangedListener(new AmountTextWatcher(this));

        //弹出键盘；
        InputMethodManager inputMgr = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.toggleSoftInputFromWindow(amountEdit.getWindowToken(), 0, InputMethodManager.SHOW_FORCED);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With a 1080 px screen width the dialog is 972 px wide; the int cast drops any fraction.
        lp.width = (int) (KDApplication.screenWidth * 0.9);
        dialogWindow.setAttributes(lp);

        confirmButton.setOnClickListener(confirmListener);

        // The text watcher is already attached at this point, so it also receives this initial
        // text.
        if (initialAmount > 0)
            amountEdit.setText(initialAmount + "");
    }

    /**
     * 获取自定义价格
     *
     * @return 填写的金额，未填写或超过7位时为-1
     */
    public int getAmount() {
        int result = -1;
        // More than 7 characters is refused with a toast and the result stays -1. For example,
        // "12345678" gives -1 while "1234567" parses to 1234567. An empty field also gives -1.
        if (amountEdit.getText().toString().length() > 7) {
            Toast.makeText(context, "目前最高支持百万金额如数", Toast.LENGTH_SHORT).show();
        } else if (!"".equals(amountEdit.getText().toString())) {
            result = Integer.parseInt(amountEdit.getText().toString());
        }

        return result;
    }

}
