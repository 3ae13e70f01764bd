package com.alsalio.android.user.fragment;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Counts the seconds until another code may be asked for; stops the timer when over.
 */
class LoginCountdownTask extends TimerTask {

    final LoginFragment fragment;

    final Timer timer;

    LoginCountdownTask(LoginFragment fragment, Timer timer) {
        this.fragment = fragment;
        this.timer = timer;
    }

    @Override
    public void run() {
        fragment.runOnUiThread(new LoginTickRunnable(this));
    }
}
