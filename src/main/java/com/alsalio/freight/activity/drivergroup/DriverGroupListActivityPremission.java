package com.alsalio.freight.activity.drivergroup;

import android.os.Bundle;

import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.freight.R;
import com.alsalio.freight.fragment.DriverGroupListPremissionFragment;

/**
 * 权限设置: the owners the group (the "groupId" extra) is shared with, in
 * DriverGroupListPremissionFragment.
 */
public class DriverGroupListActivityPremission extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_state_list);
        setTitleText("权限设置");
        DriverGroupListPremissionFragment fragment = new DriverGroupListPremissionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupId", getIntent().getStringExtra("groupId"));
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_layout, fragment).commitAllowingStateLoss();
    }
}
