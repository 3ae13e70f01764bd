package com.alsalio.freight.fragment;

import android.os.Handler;
import android.os.Message;

class HomeAutoScrollHandler extends Handler {
    final HomeFragment fragment;

    HomeAutoScrollHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    // Moves one page right; back to the first page once it cannot (66 == View.FOCUS_RIGHT), then re-post in 5 s
    @Override
    public void handleMessage(Message msg) {
        if (!this.fragment.viewPager.arrowScroll(66)) {
            this.fragment.viewPager.setCurrentItem(0);
        }
        // Re-posts itself every time, so the scroll loop keeps running until the queued message is
        // removed elsewhere.
        this.fragment.autoScrollHandler.sendEmptyMessageDelayed(0, 5000);
        super.handleMessage(msg);
    }
}
