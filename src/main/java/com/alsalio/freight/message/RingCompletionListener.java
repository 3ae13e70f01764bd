/*
 * Chains ring playbacks for PushMessageHandler: after each ring finishes, either the next ring
 * starts or the text is spoken.
 */
package com.alsalio.freight.message;

import android.media.MediaPlayer;
import android.util.Log;

import com.alsalio.voice.Speaker;

import java.io.IOException;

class RingCompletionListener implements MediaPlayer.OnCompletionListener {

    final PushMessageHandler owner;

    final int currentCount;

    final int ringNum;

    final Speaker speaker;

    final String content;

    RingCompletionListener(PushMessageHandler owner, int currentCount, int ringNum, Speaker speaker, String content) {
        this.owner = owner;
        this.currentCount = currentCount;
        this.ringNum = ringNum;
        this.speaker = speaker;
        this.content = content;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The finished player is released; each ring creates a new one.
        mediaPlayer.release();
        // currentCount starts at 1, so ringNum 3 plays rings 1, 2 and 3 and speaks after the
        // third; an IOException on the next ring is printed and the text is never spoken.
        if (currentCount >= ringNum) {
            Log.d("VoiceSpeak", "currCount:" + currentCount + ",ringNum:" + ringNum);
            speaker.speak(content);
        } else {
            try {
                owner.playRingtone(speaker, ringNum, currentCount + 1, content);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
