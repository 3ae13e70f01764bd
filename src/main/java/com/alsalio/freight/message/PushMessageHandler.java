/*
 * Receives general pushes and runs each as a PushNoticeTask on the task pool; the task calls
 * speak, which starts a VoiceSpeakThread that may call playRingtone. Each ring plays the
 * neworder.mp3 asset on a new MediaPlayer, and its RingCompletionListener either starts the next
 * ring or speaks the text. voiceSpeaker is created lazily by those threads and kept here so later
 * announcements reuse it.
 */
package com.alsalio.freight.message;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.alsalio.android.http.message.base.KDMessage;
import com.alsalio.android.http.message.base.KDMessageHandler;
import com.alsalio.freight.KDApplication;
import com.alsalio.voice.Speaker;
import com.umbra.common.bridge.pool.TaskPool;

import java.io.IOException;

/**
 * 推送消息处理类
 */
public class PushMessageHandler implements KDMessageHandler {

    /**
     * 语音播放
     */
    VoiceAlarm voiceSpeaker;

    Context context;

    private PushMessageHandler() {

    }

    public PushMessageHandler(Context c) {
        context = c;
    }

    @Override
    public void handel(KDMessage message) {
        TaskPool.execute(new PushNoticeTask(this, message));
    }

    final void speak(String content, int ringNum) {
        new VoiceSpeakThread(this, content, ringNum).start();
    }

    final void playRingtone(final Speaker speaker, final int ringNum, final int currCount, final String content) throws IOException {
        MediaPlayer player = new MediaPlayer();
        // The ring stream ties the tone's volume to the ringer volume.
        player.setAudioStreamType(AudioManager.STREAM_RING);
        AssetFileDescriptor afd = KDApplication.instance.getAssets().openFd("neworder.mp3");
        player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        player.setOnPreparedListener(new PlayerPreparedListener(this));
        player.setOnCompletionListener(new RingCompletionListener(this, currCount, ringNum, speaker, content));
        player.prepare();
    }
}
