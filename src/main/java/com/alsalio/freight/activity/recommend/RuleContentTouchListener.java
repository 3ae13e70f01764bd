package com.alsalio.freight.activity.recommend;

import android.view.MotionEvent;
import android.view.View;

/**
 * Takes the touches on the rules card, so they do not reach the dimmed area behind it and close
 * the page.
 */
class RuleContentTouchListener implements View.OnTouchListener {

    final RewardRulesActivity activity;

    RuleContentTouchListener(RewardRulesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
