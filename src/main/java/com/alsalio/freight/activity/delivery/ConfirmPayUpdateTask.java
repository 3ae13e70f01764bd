package com.alsalio.freight.activity.delivery;

import com.alsalio.normandie.biz.BizManager;

/**
 * One step of the playing animation: icon index, then the next step after 500 ms, until playing
 * ends (the note's length passed, or recordState was cleared).
 */
class ConfirmPayUpdateTask implements Runnable {

    final ConfirmPayActivity activity;
    final int index;

    ConfirmPayUpdateTask(ConfirmPayActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        if (activity.recordState == 0 || activity.isFinishing()) {
            return;
        }
        int length = activity.order.getRecordEntity() == null ? 0 : activity.order.getRecordEntity().getLength();
        boolean playing = BizManager.getInstance().getVoiceManager().isPlaying();
        if (System.currentTimeMillis() - activity.startTime >= length * 1000L && !playing) {
            activity.recording = false;
            activity.recordState = 0;
            activity.recordButton.setImageResource(activity.recordIcons[0]);
            return;
        }
        activity.recordButton.setImageResource(activity.recordIcons[index % activity.recordIcons.length]);
        activity.scheduleUpdate(index + 1);
    }
}
