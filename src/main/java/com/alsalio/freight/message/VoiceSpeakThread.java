/*
 * Worker thread that speaks a push text, optionally after a number of rings. It stays quiet during
 * any call or when the ringer is silent or on vibrate, reuses or creates the handler's shared
 * VoiceAlarm, stops speech already playing, and then either starts the ring chain or speaks at
 * once.
 */
package com.alsalio.freight.message;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.alsalio.freight.KDApplication;
import com.umbra.common.util.StringUtil;

import java.io.IOException;

/**
 * 语音播放
 */
class VoiceSpeakThread extends Thread {

    final String content;

    final PushMessageHandler owner;

    final int repeatCount;

    VoiceSpeakThread(PushMessageHandler owner, String content, int repeatCount) {
        super();
        this.owner = owner;
        this.content = content;
        this.repeatCount = repeatCount;
    }

    @Override
    public void run() {
        TelephonyManager telephonyMgr = (TelephonyManager) KDApplication.instance.getSystemService(Context.TELEPHONY_SERVICE);
        AudioManager audioManager = (AudioManager) KDApplication.instance.getSystemService(Context.AUDIO_SERVICE);
        // A call that is ringing or in progress cancels the whole announcement, rings included.
        if (telephonyMgr.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
            return;
        }
        // Silent and vibrate modes skip it too.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT || audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            return;
        }
        // Created on first use and stored on the handler, so later threads reuse the same
        // VoiceAlarm.
        if (owner.voiceSpeaker == null) {
            owner.voiceSpeaker = new VoiceAlarm(KDApplication.instance);
        }
        try {
            if (owner.voiceSpeaker.isSpeaking()) {
                owner.voiceSpeaker.stop();
            }
            // Empty text plays nothing, not even the rings.
            if (!StringUtil.isEmpty(content)) {
                // A positive repeatCount plays that many rings first, counting from 1; zero or
                // less speaks at once.
                if (repeatCount > 0) {
                    owner.playRingtone(owner.voiceSpeaker, repeatCount, 1, content);
                } else {
                    Log.d("VoiceSpeak", "content:" + content);
                    owner.voiceSpeaker.speak(content);
                }
            }
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }
}
