package com.alsalio.freight.activity.drivergroup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.freight.R;
import com.alsalio.normandie.biz.BizManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umbra.adapter.ItemAdapter;
import com.umbra.adapter.holder.ItemHolder;
import com.umbra.common.bridge.pool.AsynEventException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 共享给我的车队: the driver groups other owners share with the user; a row's action leaves the
 * group.
 */
public class DriverGroupListActivity extends BaseActivity {

    static final int REQUEST_QUIT_GROUP = 1201;
    /** Role of the user in the groups listed: a member (not 4, the captain). */
    static final int ROLE_MEMBER = 1;

    ListView listView;
    TextView emptyView;
    GroupListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_group_list);
        setTitleText("外协车队");
        listView = (ListView) findViewById(R.id.driver_group_list);
        emptyView = (TextView) findViewById(R.id.driver_group_list_empty);
        adapter = new GroupListAdapter(this);
        adapter.setOnItemClickListener(new GroupListItemListener(this));
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        loadGroups();
    }

    final void loadGroups() {
        BizManager.getInstance().getDriverGroupModule().loadGroups(100, 0, ROLE_MEMBER, new GroupListLoadCallback(this));
    }

    /** Shows the groups of a {state, msg, data:{total, list}} answer. */
    final void onGroupsLoaded(JSONObject json) {
        if (json.optInt("state", -1) != 0) {
            showTips(json.optString("msg", "获取车队列表失败"));
            return;
        }
        adapter.getItems().clear();
        JSONObject data = json.optJSONObject("data");
        JSONArray list = data == null ? null : data.optJSONArray("list");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                DriverGroupItem group = new DriverGroupItem();
                group.icon = item.optString("iconUrl");
                group.id = item.optString("id");
                group.userid = item.optString("userid");
                group.username = item.optString("username");
                group.total = item.optInt("total");
                adapter.getItems().add(group);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** The action of a row: leave that group. */
    final void onGroupAction(ItemHolder item) {
        DriverGroupItem group = adapter.getItem(item.getPosition());
        showLoading("请稍候", 10000L);
        BizManager.getInstance().getDriverGroupModule().quitDriverGroup(this, REQUEST_QUIT_GROUP, group.id);
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        super.onHandlerResult(requestCode, result);
        if (requestCode == REQUEST_QUIT_GROUP) {
            hideLoading();
            if (Boolean.TRUE.equals(result)) {
                showTips("已退出车队", true);
                setResult(RESULT_OK);
                loadGroups();
            } else {
                showTips("退出车队失败");
            }
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        super.onError(requestCode, message, e);
        hideLoading();
        if (message != null && message.length() > 0) {
            showTips(message);
        }
    }

    static final class GroupListAdapter extends ItemAdapter<DriverGroupItem> {

        final DriverGroupListActivity activity;

        GroupListAdapter(DriverGroupListActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        protected ItemHolder createHolder(ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_driver_group_list, parent, false);
            return new ItemHolder(view);
        }

        @Override
        protected void bindHolder(ItemHolder holder, DriverGroupItem item) {
            View view = holder.getItemView();
            ImageView iconView = (ImageView) view.findViewById(R.id.item_group_icon);
            TextView nameView = (TextView) view.findViewById(R.id.item_group_name);
            TextView totalView = (TextView) view.findViewById(R.id.item_group_total);
            TextView actionView = (TextView) view.findViewById(R.id.item_group_action);
            nameView.setText(item.username == null || item.username.length() == 0 ? "未命名车队" : item.username);
            totalView.setText("（" + item.total + "）");
            if (item.icon != null && item.icon.length() > 0) {
                ImageLoader.getInstance().displayImage(item.icon, iconView);
            } else {
                // A recycled row drops the icon of the group it showed before.
                ImageLoader.getInstance().displayImage(null, iconView);
            }
            actionView.setOnClickListener(new GroupActionClickListener(this, holder));
        }
    }
}
