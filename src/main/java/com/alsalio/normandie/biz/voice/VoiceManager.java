package com.alsalio.normandie.biz.voice;

import android.media.MediaPlayer;

import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.android.http.order.CommitVoiceOrder;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.normandie.network.config.NetworkSwitcher;

/**
 * 语音: plays one voice note at a time (a local file or a URL).
 */
public class VoiceManager {

    private MediaPlayer player;

    public synchronized boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Plays the note at path, stopping any note that is playing. */
    public synchronized void play(String path) {
        stop();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            stop();
        }
    }

    public synchronized void stop() {
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            player.release();
            player = null;
        }
    }

    /**
     * 语音叫车 (publish_quick_order): the uploaded voice note (its URL), the start address (JSON)
     * and the car mode; the answer goes to completed, a failure to failed.
     */
    public void submitVoiceOrder(String voiceUrl, String originAddress, int carMode,
            BaseHttpRequest.OnCompletedListener completed, BaseHttpRequest.OnExceptionListener failed) {
        try {
            CommitVoiceOrder request = new CommitVoiceOrder(NetworkSwitcher.getInstance().getServiceUrl("freight"));
            CommitVoiceOrder.QueryParameter parameter = new CommitVoiceOrder.QueryParameter();
            parameter.voiceUrl = voiceUrl;
            parameter.originAddress = originAddress;
            parameter.carMode = String.valueOf(carMode);
            request.setBody(parameter);
            request.setToken(UserSession.getToken());
            request.setOnCompletedListener(completed);
            request.setOnExceptionListener(failed);
            request.request();
        } catch (Exception e) {
            failed.onException(e);
        }
    }
}
