package com.alsalio.tts;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

class TtsInitListener implements TextToSpeech.OnInitListener {

    final TtsSpeaker speaker;

    TtsInitListener(TtsSpeaker speaker) {
        this.speaker = speaker;
    }

    @Override
    public void onInit(int status) {
        boolean success = status == TextToSpeech.SUCCESS;
        if (success) {
            speaker.tts.setLanguage(Locale.CHINA);
        }
        speaker.onEngineReady(success);
    }
}
