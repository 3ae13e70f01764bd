/*
 * The callback VoiceAlarm registers at construction; when speech finishes it calls stopAlert,
 * which stops sound and vibration and restores the ring volume.
 */
package com.alsalio.freight.message;

import com.alsalio.tts.TtsSpeaker;

class VoiceAlarmStopCallback implements TtsSpeaker.OnSpeakFinishedListener {

    final VoiceAlarm alarm;

    VoiceAlarmStopCallback(VoiceAlarm alarm) {
        super();
        this.alarm = alarm;
    }

    @Override
    public void onFinished() {
        alarm.stopAlert();
    }
}
