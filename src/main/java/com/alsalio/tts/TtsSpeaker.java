package com.alsalio.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.alsalio.voice.Speaker;

/**
 * 文字转语音播报, 由设备的语音引擎朗读; 一段朗读结束后回调 OnSpeakFinishedListener
 */
public class TtsSpeaker implements Speaker {

    static final String UTTERANCE_ID = "TtsSpeaker";

    /**
     * 朗读结束回调
     */
    public interface OnSpeakFinishedListener {
        void onFinished();
    }

    final Context context;
    TextToSpeech tts;
    OnSpeakFinishedListener finishedListener;
    /** 引擎初始化成功 */
    volatile boolean ready;
    volatile boolean speaking;
    /** 引擎就绪前收到的文字, 就绪后朗读 */
    String pendingText;

    public TtsSpeaker(Context context) {
        this.context = context;
    }

    /**
     * 初始化语音引擎. appId/apiKey/secretKey 为语音服务的账号参数, 设备自带引擎不需要
     */
    public void init(Context context, OnSpeakFinishedListener listener, String appId, String apiKey, String secretKey) {
        this.finishedListener = listener;
        if (tts != null) {
            // 再次初始化: 先释放旧引擎及其服务连接
            tts.shutdown();
        }
        tts = new TextToSpeech(context, new TtsInitListener(this));
        tts.setOnUtteranceProgressListener(new TtsProgressListener(this));
    }

    @Override
    public void speak(String text) {
        if (tts == null || text == null || text.length() == 0) {
            return;
        }
        speaking = true;
        if (!ready) {
            pendingText = text;
            return;
        }
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID);
    }

    public void stop() {
        speaking = false;
        pendingText = null;
        if (tts != null) {
            tts.stop();
        }
    }

    public boolean isSpeaking() {
        return speaking;
    }

    /**
     * 引擎初始化完成
     */
    final void onEngineReady(boolean success) {
        ready = success;
        if (success && pendingText != null) {
            String text = pendingText;
            pendingText = null;
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID);
        }
    }

    /**
     * 一段朗读结束
     */
    final void onSpeakDone() {
        speaking = false;
        if (finishedListener != null) {
            finishedListener.onFinished();
        }
    }
}
