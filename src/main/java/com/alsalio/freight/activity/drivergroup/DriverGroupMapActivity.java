package com.alsalio.freight.activity.drivergroup;

import android.os.Bundle;

import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.freight.R;
import com.alsalio.freight.fragment.DriverGroupMapFragment;

/**
 * 附近司机: the map of the drivers around the user.
 */
public class DriverGroupMapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_group_map);
        setTitleText("附近司机");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.driver_group_map_content, new DriverGroupMapFragment())
                .commitAllowingStateLoss();
    }
}
