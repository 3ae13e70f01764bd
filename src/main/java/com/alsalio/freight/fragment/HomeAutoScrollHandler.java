package com.alsalio.freight.fragment;

import android.os.Handler;
import android.os.Message;

class HomeAutoScrollHandler extends Handler {
    final HomeFragment fragment;

    HomeAutoScrollHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    // Back to the first page once the pager cannot move right (66 == View.FOCUS_RIGHT), then re-post in 5 s
    @Override
    public void handleMessage(Message msg) {
        if (!this.fragment.viewPager.canScroll(66)) {
            this.fragment.viewPager.setCurrentItem(0);
        }
        // Re-posts itself every time, so the scroll loop keeps running until the queued message is
        // removed elsewhere.
        this.fragment.autoScrollHandler.sendEmptyMessageDelayed(0, 5000);
        super.handleMessage(msg);
    }
}
