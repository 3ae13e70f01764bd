/*
 * Speaks alerts through TtsSpeaker with the ring stream raised to full volume. stopAlert undoes
 * this: it stops media playback, vibration and speech and restores the saved ring volume. The
 * constructor registers a VoiceAlarmStopCallback, so stopAlert runs once speech finishes.
 */
package com.alsalio.freight.message;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.alsalio.freight.R;
import com.alsalio.tts.TtsSpeaker;

public class VoiceAlarm extends TtsSpeaker {
    MediaPlayer mediaPlayer;
    Vibrator vibrator;
    Context context;
    // 初始置为-2， 防止音量=0与初始值冲突
    private int savedVolume = -2;
    long[] vibratePattern = {};
    int playIndex;

    public VoiceAlarm(Context context) {
        super(context);
        // The TTS app id, API key and secret key are read from string resources.
        init(context, new VoiceAlarmStopCallback(this), context.getString(R.string.tts_app_id), context.getString(R.string.tts_api_key), context.getString(R.string.tts_secret_key));
        mediaPlayer = new MediaPlayer();
        this.context = context;
        vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void stopAlert() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        vibrator.cancel();
        stop();
        // Resets the play position so the next alert starts from the beginning.
        playIndex = 0;
        // Restores the volume only after speak has recorded one; savedVolume is not reset
        // afterwards, so later calls set the same level again.
        if (savedVolume > -2) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_RING, savedVolume, 0);
        }

    }

    @Override
    public void speak(String text) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Saved before raising the volume to the maximum so stopAlert can put it back; for
        // example, a ring volume of 3 out of 7 is raised to 7 and later reset to 3.
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        audioManager.setStreamVolume(AudioManager.STREAM_RING, audioManager.getStreamMaxVolume(AudioManager.STREAM_RING), 0);

        super.speak(text);
    }
}
