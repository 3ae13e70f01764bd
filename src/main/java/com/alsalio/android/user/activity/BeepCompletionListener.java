package com.alsalio.android.user.activity;

import android.media.MediaPlayer;

/**
 * Rewinds the beep after it played, so the next scan plays it from the start.
 */
class BeepCompletionListener implements MediaPlayer.OnCompletionListener {

    final QRCodeScannerActivity activity;

    BeepCompletionListener(QRCodeScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
