package com.alsalio.android.user.activity.setting;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Counts down the seconds before another code may be asked for, then frees the button and
 * stops the timer.
 */
class CountdownTask extends TimerTask {

    final ChangePasswordActivity activity;

    final Timer timer;

    int seconds = 60;

    CountdownTask(ChangePasswordActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        final int left = seconds--;
        if (activity.isFinishing()) {
            timer.cancel();
            return;
        }
        activity.runOnUiThread(new CountdownTickRunnable(this, left));
    }
}
