package com.alsalio.android.user.activity.setting;

/**
 * Shows the seconds left on the code button, or frees it when none are.
 */
class CountdownTickRunnable implements Runnable {

    final CountdownTask task;

    final int left;

    CountdownTickRunnable(CountdownTask task, int left) {
        this.task = task;
        this.left = left;
    }

    @Override
    public void run() {
        if (left <= 0) {
            task.timer.cancel();
            task.activity.getCodeButton.setText("获取验证码");
            task.activity.getCodeButton.setEnabled(true);
        } else {
            task.activity.getCodeButton.setText(left + "秒");
        }
    }
}
