package com.alsalio.freight.activity;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import com.alsalio.normandie.entity.RecordEntity;

/**
 * Plays the order's voice note (the local file when there is one, else its address); the button
 * shows the playing icons while it plays.
 */
class RecordClickListener implements View.OnClickListener {

    final MatchingActivity activity;

    RecordClickListener(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RecordEntity record = activity.order.getRecordEntity();
        if (record == null) {
            return;
        }
        String source = TextUtils.isEmpty(record.getLocationUrl()) ? record.getNetUrl() : record.getLocationUrl();
        if (TextUtils.isEmpty(source)) {
            activity.showTips("语音文件不存在");
            return;
        }
        try {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(source);
            player.prepare();
            activity.recordButton.setImageResource(activity.recordIcons[activity.recordIcons.length - 1]);
            player.setOnCompletionListener(new RecordCompletionListener(activity));
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            activity.showTips("语音播放失败");
        }
    }
}
