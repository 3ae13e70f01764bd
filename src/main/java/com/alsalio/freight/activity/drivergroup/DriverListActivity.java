/*
 * Shows the members of one driver group, passed in as a DriverGroupDTO under the launching
 * Intent's "data" extra. onCreate reads that group and initializes the AMap SDK, then builds the
 * screen. initViews gives the same group to a DriverListFragment as its arguments, builds the
 * title from the group's fields, and adds a "more" button for type-1 groups. A RESULT_OK from any
 * activity started here is passed on as this activity's own result.
 */
package com.alsalio.freight.activity.drivergroup;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import com.amap.api.maps.MapsInitializer;
import com.alsalio.android.user.widget.ActionBarButton;
import com.alsalio.android.user.widget.DropdownPopup;
import com.alsalio.freight.R;
import com.alsalio.freight.fragment.DriverListFragment;
import com.alsalio.normandie.AbsApplication;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.entity.DriverGroupDTO;

public class DriverListActivity extends BaseActivity {

    private DriverListFragment fragment;
    DriverGroupDTO group;
    DropdownPopup menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, which reads group fields without a null check, so the Intent
        // has to carry a DriverGroupDTO under "data".
        initGroup();
        initViews();
    }

    private void initGroup(){
        Intent intent = getIntent();
        group = (DriverGroupDTO) intent.getSerializableExtra("data");

        try{
            // Map SDK setup uses the application instance; a RemoteException is only printed and
            // view setup goes on.
            MapsInitializer.initialize(AbsApplication.instance);
        }catch (RemoteException re){
            re.printStackTrace();
        }

    }

    private void initViews() {
        setContentView(R.layout.driver_state_list);

        fragment = new DriverListFragment();
        Bundle bundle = new Bundle();

        bundle.putSerializable("data",group);
        fragment.setArguments(bundle);

        String title;
        // Title fallback order: group name, then username, then a fixed placeholder.
        if(group.groupName != null){
            title = group.groupName;
        }else if(group.username != null){
            title = group.username;
        }else{
            title = "未命名车队";
        }

        // Any negative num adds no count; num 0 still does, so name "A" with num 5 gives "A（5）"
        // and with num 0 gives "A（0）".
        if(group.num > -1){
            title += ("（" + group.num + "）");
            setTitleText(title);
        }else{
            setTitleText(title);
        }

        // Only type 1 groups get the visible right button; its listener receives this activity.
        if(group.type == 1){
            ActionBarButton rightButton = getRightButton();
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("更多");
            rightButton.setOnClickListener(new DriverListMenuClickListener(this));
        }

        // commitAllowingStateLoss lets the replace go through even after state has been saved, so
        // this transaction may be missing after a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_layout, fragment).commitAllowingStateLoss();
    }

    public void showMoreMenu() {
            menu = new DropdownPopup(this, new String[]{"收藏司机","权限设置","车队设置"}, new DriverListItemClickListener(this));
            menu.setSelectionEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes leave this activity's result as it was.
        if(resultCode == BaseActivity.RESULT_OK){
            setResult(BaseActivity.RESULT_OK);
        }
    }
}
