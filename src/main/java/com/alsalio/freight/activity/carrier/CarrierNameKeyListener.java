/*
 * Lets the Enter or D-pad center key submit the carrier ID typed into the add-carrier screen,
 * trimming the text first and then closing the soft keyboard.
 */
package com.alsalio.freight.activity.carrier;

import android.view.KeyEvent;
import android.view.View;

/**
 * 车主ID回车键监听
 */
class CarrierNameKeyListener implements View.OnKeyListener {

    final AddCarrierActivity activity;

    CarrierNameKeyListener(AddCarrierActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down event submits, so one press sends the ID once; other keys return false
        // and keep their default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    String content = activity.carrierIdInput.getText().toString().trim();
                    activity.submitCarrier(content);
                    // 关闭键盘
                    activity.hideKeyboard();
                    return true;
                default:
                    break;
            }
        }
        return false;
    }
}
