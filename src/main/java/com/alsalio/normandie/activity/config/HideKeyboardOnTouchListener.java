/*
 * Hides the soft keyboard on any touch of the result list, returning false so the touch still
 * reaches the list for scrolling and clicks.
 */
package com.alsalio.normandie.activity.config;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardOnTouchListener implements View.OnTouchListener {

    final TestAddressChoiceActivity activity;

    HideKeyboardOnTouchListener(TestAddressChoiceActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideSoftInputFromWindow(v);
        return false;
    }
}
