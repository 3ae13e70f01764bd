package com.alsalio.android.user.base;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hides the soft keyboard when a view that is not a text box is touched; the touch goes on to the
 * view.
 */
class HideKeyboardTouchListener implements View.OnTouchListener {

    final BaseActivityNoTitle activity;

    HideKeyboardTouchListener(BaseActivityNoTitle activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        return false;
    }
}
