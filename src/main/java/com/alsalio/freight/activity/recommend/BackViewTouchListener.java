package com.alsalio.freight.activity.recommend;

import android.view.MotionEvent;
import android.view.View;

import com.alsalio.freight.R;

/**
 * A touch on the dimmed area around the rules closes them, with the fade of the back key.
 */
class BackViewTouchListener implements View.OnTouchListener {

    final RewardRulesActivity activity;

    BackViewTouchListener(RewardRulesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.finish();
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        return true;
    }
}
