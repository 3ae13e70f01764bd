package com.alsalio.freight.activity.drivergroup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.freight.R;
import com.alsalio.freight.fragment.DriverGroupCenterListFragment;

/**
 * 车队中心: the menu (create a group, join a group) above the list of the user's groups.
 */
public class DriverGroupCenterActivity extends BaseActivity {

    DriverGroupCenterListFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_group_center);
        setTitleText("我的车队");

        ListView menuView = (ListView) findViewById(R.id.driver_group_center_menu);
        menuView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                new String[]{"新建车队", "加入车队"}));
        menuView.setOnItemClickListener(new DriverGroupItemClickListener(this));

        listFragment = new DriverGroupCenterListFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.driver_group_center_content, listFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A group created, joined or changed on the screens opened from here reloads the list.
        listFragment.handleActivityResult(requestCode, resultCode, data);
    }
}
