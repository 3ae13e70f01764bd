/*
 * A bank picker panel: it inflates a layout with confirm and cancel labels and a WheelView, sets
 * the wheel's item padding, and attaches a listener built from this view. Callers supply the
 * button listeners and the bank names, then read getCurrentIndex.
 */
package com.alsalio.normandie.widget.wheelview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsalio.android.user.R;

public class BankView extends LinearLayout {

    private TextView sureButton;
    private TextView cancelButton;
    private WheelView bankListPicker;

    /**
     * Nothing in this class assigns it, so it stays 0 unless code with package access writes it.
     */
    int currentIndex;

    private final WheelListener wheelListener = new BankWheelListener(this);

    public BankView(Context context) {
        super(context);
        init();
    }

    /**
     * Both constructors drop attrs and defStyleAttr, so view attributes from XML, such as
     * background or padding, never reach LinearLayout.
     */
    public BankView(Context context, AttributeSet attrs) {
        this(context);
    }

    public BankView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context);
    }

    /**
     * The order matters: findViews inflates the views that configureWheel and bindWheelListener
     * then use.
     */
    private void init() {
        findViews();
        configureWheel();
        bindWheelListener();
    }

    private void bindWheelListener() {
        bankListPicker.addWheelListener(wheelListener);
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_bank_list, this);
        sureButton = (TextView) findViewById(R.id.btn_datetime_sure);
        cancelButton = (TextView) findViewById(R.id.btn_datetime_cancel);
        bankListPicker = (WheelView) findViewById(R.id.bank_list_picker);
    }

    private void configureWheel() {
        int padding = dpToPx(getContext().getResources(), 18);
        bankListPicker.itemPadding = padding;
        bankListPicker.selectedItemPadding = dpToPx(getContext().getResources(), 20);
    }

    public static int dpToPx(Resources res, int dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating; for example, 18 dp at
        // density 2.625 gives 47.25 + 0.5, which truncates to 47.
        return (int) (dp * res.getDisplayMetrics().density + 0.5f);
    }

    public void setSureClickListener(View.OnClickListener listener) {
        sureButton.setOnClickListener(listener);
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setBankList(String[] banks) {
        // Installs a new adapter on every call, replacing the previous list.
        bankListPicker.setAdapter(new StringWheelAdapter(banks));
    }
}
