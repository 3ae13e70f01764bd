/*
 * Shows the reward rules page and attaches a click handler to the close icon and touch handlers to
 * two overlay views. The back key finishes the page with a fade animation. Umeng analytics hears
 * the page start on resume and the page end on pause.
 */
package com.alsalio.freight.activity.recommend;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.alsalio.freight.R;
import com.umeng.analytics.MobclickAgent;

public class RewardRulesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_rule);
        findViewById(R.id.rule_close_iv).setOnClickListener(new RuleCloseClickListener(this));
        findViewById(R.id.back_view).setOnTouchListener(new BackViewTouchListener(this));
        findViewById(R.id.touch_view).setOnTouchListener(new RuleContentTouchListener(this));
    }	

    /**
     * 返回键关闭页面并使用淡入淡出动画
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Defaults to true so the back press counts as handled; other keys return whatever the
        // default handling reports.
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                // Called right after finish() so the fade pair replaces the default exit
                // transition.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }
    
    @Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RewardRulesActivity");
		MobclickAgent.onResume(this);
	}
    
    @Override
  	protected void onPause() {
  		super.onPause();
  		MobclickAgent.onPageEnd("RewardRulesActivity");
  		MobclickAgent.onPause(this);
  	}
}
