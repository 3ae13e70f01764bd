/*
 * Starts a MediaPlayer once it is prepared; PushMessageHandler.playRingtone sets it before calling
 * prepare.
 */
package com.alsalio.freight.message;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    final PushMessageHandler owner;

    PlayerPreparedListener(PushMessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
