package com.alsalio.freight.activity.recommend;

import android.view.View;

import com.alsalio.freight.R;

/**
 * The close icon leaves the rules with the same fade as the back key.
 */
class RuleCloseClickListener implements View.OnClickListener {

    final RewardRulesActivity activity;

    RuleCloseClickListener(RewardRulesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
