package com.alsalio.freight.activity;

import android.media.MediaPlayer;

/**
 * The voice note has played: frees the player and shows the idle icon.
 */
class RecordCompletionListener implements MediaPlayer.OnCompletionListener {

    final MatchingActivity activity;

    RecordCompletionListener(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
        activity.recordButton.setImageResource(activity.recordIcons[0]);
    }
}
