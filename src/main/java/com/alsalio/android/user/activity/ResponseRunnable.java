package com.alsalio.android.user.activity;

/**
 * Shows the outcome: state 0 closes the screen, another state shows the server's message.
 */
class ResponseRunnable implements Runnable {

    final FindPasswordActivity activity;

    final int state;

    final String msg;

    ResponseRunnable(FindPasswordActivity activity, int state, String msg) {
        this.activity = activity;
        this.state = state;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (state == 0) {
            activity.showToast("密码已重置，请使用新密码登录");
            activity.finish();
        } else {
            activity.showToast(msg);
        }
    }
}
