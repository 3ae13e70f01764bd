/*
 * Routes touches on the scroll area into WelcomeLayout's drag handling. Each event first feeds the
 * velocity tracker; then down records the raw start y, move drags the panel, and up decides where
 * the panel settles.
 */
package com.alsalio.android.user.widget;

import android.view.MotionEvent;
import android.view.View;

class SlideTouchListener implements View.OnTouchListener {
    final WelcomeLayout layout;

    SlideTouchListener(WelcomeLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        layout.trackVelocity(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                layout.handleTouchMove(event);
                break;
            case MotionEvent.ACTION_DOWN:
                layout.touchDownY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                layout.handleTouchUp(event);
                break;
        }
        return true;
    }
}
