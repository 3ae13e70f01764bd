package com.alsalio.android.user.base;

import com.alsalio.normandie.utils.TipUtils;

/**
 * Shows a tip in place of a toast.
 */
class ShowTipRunnable implements Runnable {

    final BaseActivityNoTitle activity;

    final String text;

    ShowTipRunnable(BaseActivityNoTitle activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        TipUtils.showTips(text);
    }
}
