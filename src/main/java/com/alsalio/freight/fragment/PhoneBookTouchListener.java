/*
 * Watches vertical drags over the phone book list and reports them to the fragment's scroll
 * listener. The drag start is kept in the fragment's startY field, where -1 means unset.
 */
package com.alsalio.freight.fragment;

import android.view.MotionEvent;
import android.view.View;

class PhoneBookTouchListener implements View.OnTouchListener {
    final PhoneBookFragment fragment;

    PhoneBookTouchListener(PhoneBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // If the down event was missed, the first event seen becomes the start point.
        if (this.fragment.startY == -1.0f) {
            this.fragment.startY = event.getRawY();
        }
        // Action 0 is MotionEvent.ACTION_DOWN and 2 is ACTION_MOVE; any other action, such as up
        // or cancel, resets startY to -1.
        switch (event.getAction()) {
            case 0:
                this.fragment.startY = event.getRawY();
                break;
            case 2:
                // deltaY is the start y minus the current y. Starting at 500, a move to 520 gives
                // -20, below -10, so onSwipeUp fires. A move to 460 gives 40, above 30, so
                // onSwipeDown fires when the list has at least 7 items.
                this.fragment.deltaY = this.fragment.startY - event.getRawY();
                if (this.fragment.deltaY < -10.0f) {
                    if (this.fragment.scrollListener != null) {
                        this.fragment.scrollListener.onSwipeUp();
                        break;
                    }
                } else if (this.fragment.deltaY > 30.0f && this.fragment.adapter != null && this.fragment.adapter.getCount() >= 7 && this.fragment.scrollListener != null) {
                    this.fragment.scrollListener.onSwipeDown();
                    break;
                }
                break;
            default:
                this.fragment.startY = -1.0f;
                break;
        }
        // Returning false leaves the event to the view, so the list still scrolls normally.
        return false;
    }
}
