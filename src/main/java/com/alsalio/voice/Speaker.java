package com.alsalio.voice;

/**
 * 语音播报
 */
public interface Speaker {

    void speak(String text);
}
