package com.alsalio.tts;

import android.speech.tts.UtteranceProgressListener;

class TtsProgressListener extends UtteranceProgressListener {

    final TtsSpeaker speaker;

    TtsProgressListener(TtsSpeaker speaker) {
        this.speaker = speaker;
    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onDone(String utteranceId) {
        speaker.onSpeakDone();
    }

    @Override
    public void onError(String utteranceId) {
        speaker.onSpeakDone();
    }
}
