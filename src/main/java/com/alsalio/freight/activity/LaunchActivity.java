package com.alsalio.freight.activity;

import android.os.Bundle;

import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.freight.fragment.launch.LaunchFragment;
import com.alsalio.freight.fragment.launch.LeaderFragment;

/**
 * 启动页: the guide (LeaderFragment) on the first run, the start animation (LaunchFragment)
 * afterwards; both open MainActivity themselves.
 */
public class LaunchActivity extends BaseActivityNoTitle {

    static final String LEADER_SHOWN = "leader_shown";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            BaseFragment fragment;
            if (SharedPreferenceUtil.getString(LEADER_SHOWN).isEmpty()) {
                SharedPreferenceUtil.saveString(LEADER_SHOWN, "1");
                fragment = new LeaderFragment();
            } else {
                fragment = new LaunchFragment();
            }
            showFragment(R.id.layout_default_container, fragment);
        }
    }
}
