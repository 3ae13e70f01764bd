package com.alsalio.freight.activity.delivery;

import android.view.View;

import com.alsalio.normandie.biz.BizManager;

/**
 * Plays the recorded voice note, or stops it when it is playing; the icon steps while it plays.
 */
class QuickVoiceRecordClickListener implements View.OnClickListener {

    final QuickVoiceActivity activity;

    QuickVoiceRecordClickListener(QuickVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.recording) {
            activity.recording = false;
            BizManager.getInstance().getVoiceManager().stop();
            activity.state = 0;
            activity.recordButton.setImageResource(activity.recordIcons[0]);
        } else if (activity.fileName != null) {
            activity.recording = true;
            activity.startTime = System.currentTimeMillis();
            activity.state = 0;
            BizManager.getInstance().getVoiceManager().play(activity.fileName);
            activity.scheduleTask();
        }
    }
}
