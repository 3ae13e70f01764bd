/*
 * Timer task whose every tick, run on the timer's thread, calls WelcomeLayout.rotateArrows.
 */
package com.alsalio.android.user.widget;

import java.util.TimerTask;

class SlideTimerTask extends TimerTask {
    final WelcomeLayout layout;

    SlideTimerTask(WelcomeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.rotateArrows();
    }
}
