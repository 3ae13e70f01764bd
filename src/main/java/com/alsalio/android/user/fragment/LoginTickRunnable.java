package com.alsalio.android.user.fragment;

/**
 * One countdown tick on the main thread.
 */
class LoginTickRunnable implements Runnable {

    final LoginCountdownTask task;

    LoginTickRunnable(LoginCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!task.fragment.tick()) {
            task.timer.cancel();
        }
    }
}
