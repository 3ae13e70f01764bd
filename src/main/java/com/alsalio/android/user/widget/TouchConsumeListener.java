/*
 * Consumes touches on WelcomeLayout itself while it is open; once closed, it returns false and the
 * layout's normal touch handling runs.
 */
package com.alsalio.android.user.widget;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {
    final WelcomeLayout layout;

    TouchConsumeListener(WelcomeLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return layout.open;
    }
}
