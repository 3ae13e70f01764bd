package com.alsalio.freight.activity.delivery;

/**
 * One step of the playing animation: the next record icon every 500 ms until the note's duration
 * has passed or playing was stopped.
 */
class QuickVoiceUpdateTask implements Runnable {

    final QuickVoiceActivity activity;

    QuickVoiceUpdateTask(QuickVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.recording) {
            return;
        }
        if (System.currentTimeMillis() - activity.startTime >= activity.duration * 1000L) {
            activity.recording = false;
            activity.state = 0;
            activity.recordButton.setImageResource(activity.recordIcons[0]);
            return;
        }
        activity.state = (activity.state + 1) % activity.recordIcons.length;
        activity.recordButton.setImageResource(activity.recordIcons[activity.state]);
        activity.scheduleTask();
    }
}
