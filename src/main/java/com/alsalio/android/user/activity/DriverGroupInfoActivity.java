package com.alsalio.android.user.activity;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.android.http.user.DriverQuitGroup;
import com.alsalio.android.http.user.GetDriverGroup;
import com.alsalio.android.http.user.GetDriverGroupInfo;
import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.entity.DriverGroupEntity;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.umbra.common.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 车队信息: a group's name, size, captain, founding date and area, its drivers, and leaving it.
 * The group's id comes in the "id" extra.
 */
public class DriverGroupInfoActivity extends BaseActivity {

    static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    String groupId;
    DriverGroupEntity driverGroup;
    List<Pair<String, String>> infoList;
    BaseAdapter infoAdapter;
    ListView infoListView;
    TextView driversView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_group_info);
        setTitleText("车队信息");
        groupId = getIntent().getStringExtra("id");

        infoListView = (ListView) findViewById(R.id.driver_group_info_list);
        infoAdapter = new InfoPairAdapter(this);
        infoListView.setAdapter(infoAdapter);
        driversView = (TextView) findViewById(R.id.driver_group_info_drivers);
        findViewById(R.id.driver_group_info_header).setOnClickListener(new GroupInfoClickListener(this));
        Button leaveButton = (Button) findViewById(R.id.driver_group_info_leave);
        leaveButton.setOnClickListener(new LeaveGroupClickListener(this));

        loadGroupInfo();
    }

    private void loadGroupInfo() {
        GetDriverGroupInfo.QueryParameter parameter = new GetDriverGroupInfo.QueryParameter();
        parameter.id = groupId;
        try {
            GetDriverGroupInfo request = new GetDriverGroupInfo(userHost(), parameter);
            showLoading("正在获取车队信息...", 5000L);
            send(request, new GroupInfoLoadListener(this));
        } catch (IllegalAccessException e) {
            showTips("获取车队信息失败");
        }
    }

    private void loadGroupDrivers() {
        GetDriverGroup.QueryParameter parameter = new GetDriverGroup.QueryParameter();
        parameter.uid = groupId;
        parameter.page = 1;
        parameter.size = 100;
        GetDriverGroup request = new GetDriverGroup(NetworkSwitcher.getInstance().getServerUrl("freight"));
        try {
            request.setBody(parameter);
        } catch (IllegalAccessException e) {
            return;
        }
        send(request, new GroupDetailLoadListener(this));
    }

    private void send(BaseHttpRequest request, BaseHttpRequest.OnCompletedListener listener) {
        request.setToken(UserSession.getToken());
        request.setOnCompletedListener(listener);
        request.setOnExceptionListener(new NetworkErrorListener(this));
        request.request();
    }

    private static String userHost() {
        return NetworkSwitcher.getInstance().getServerUrl("user");
    }

    /** {state, msg, data: group}: keeps the group, lists its facts and loads its drivers. */
    void onGroupInfoLoaded(JSONObject result) {
        if (result == null || result.optInt("state", -1) != 0) {
            runOnUiThread(new ShowTipsRunnable(result == null ? "获取车队信息失败" : result.optString("msg", "获取车队信息失败")));
            return;
        }
        JSONObject data = result.optJSONObject("data");
        if (data == null) {
            return;
        }
        driverGroup = JsonUtil.parseObject(data, DriverGroupEntity.class);
        runOnUiThread(new GroupInfoPopulateTask(this));
        loadGroupDrivers();
    }

    /** {state, data: {list}}: the group's drivers. */
    void onGroupDetailLoaded(JSONObject result) {
        if (result == null || result.optInt("state", -1) != 0 || driverGroup == null) {
            return;
        }
        JSONObject data = result.optJSONObject("data");
        JSONArray list = data == null ? null : data.optJSONArray("list");
        if (list != null) {
            driverGroup.setDriverList(list);
            runOnUiThread(new DriverCountTask(this));
        }
    }

    /** Shows or hides the group's facts. */
    void onGroupInfoClick() {
        infoListView.setVisibility(infoListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** 退出车队; the screen closes once the server has let the driver go. */
    void leaveDriverGroup() {
        DriverQuitGroup.QueryParameter parameter = new DriverQuitGroup.QueryParameter();
        parameter.gid = groupId;
        DriverQuitGroup request = new DriverQuitGroup(userHost());
        try {
            request.setBody(parameter);
        } catch (IllegalAccessException e) {
            dismissLoading();
            showTips("退出车队失败");
            return;
        }
        send(request, new LeaveGroupResultListener(this));
    }
}
