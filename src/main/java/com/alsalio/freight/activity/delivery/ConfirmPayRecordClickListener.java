package com.alsalio.freight.activity.delivery;

import android.view.View;

import com.alsalio.normandie.biz.BizManager;

/**
 * Plays the order's voice note (its local copy when there is one, else its URL), or stops it
 * when it is playing; the icon steps while it plays.
 */
class ConfirmPayRecordClickListener implements View.OnClickListener {

    final ConfirmPayActivity activity;

    ConfirmPayRecordClickListener(ConfirmPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.recording) {
            activity.recording = false;
            activity.recordState = 0;
            BizManager.getInstance().getVoiceManager().stop();
            activity.recordButton.setImageResource(activity.recordIcons[0]);
            return;
        }
        String path = null;
        if (activity.order.getRecordEntity() != null) {
            path = activity.order.getRecordEntity().getLocationUrl();
            if (path == null || path.length() == 0) {
                path = activity.order.getRecordEntity().getNetUrl();
            }
        }
        if (path == null || path.length() == 0) {
            path = activity.order.getVoiceUrl();
        }
        if (path == null || path.length() == 0) {
            return;
        }
        activity.recording = true;
        activity.recordState = 1;
        activity.startTime = System.currentTimeMillis();
        BizManager.getInstance().getVoiceManager().play(path);
        activity.scheduleUpdate(1);
    }
}
