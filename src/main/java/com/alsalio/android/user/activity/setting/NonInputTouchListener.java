package com.alsalio.android.user.activity.setting;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch outside the input box and the button closes the soft keyboard; the touch itself goes on
 * to the view.
 */
class NonInputTouchListener implements View.OnTouchListener {

    final AdviseActivity activity;

    NonInputTouchListener(AdviseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.hideKeyboard();
        return false;
    }
}
