/*
 * Shows the driver groups returned by the driver group module, with type 1 groups first, and lets
 * a group be deleted or left. Loading starts 100 ms after the list is set up. Replies come back
 * through onHandlerResult or onError and are told apart by request id. A successful delete or
 * leave, or RESULT_OK passed to handleActivityResult, reloads the list.
 */
package com.alsalio.freight.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.freight.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.DriverGroupDTO;
import com.alsalio.normandie.ui.dialog.ConfirmDialog;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.ArrayList;
import java.util.List;

/**
 * 车队中心.
 */
public class DriverGroupCenterListFragment extends BaseFragment {

    /**
     * Request ids passed to the module and matched in the callbacks; deleting and leaving share
     * one id.
     */
    static int REQUEST_LOAD_GROUPS = 1101;
    static int REQUEST_DELETE_GROUP = 1102;

    ListView listView;
    BaseActivity activity;
    /**
     * Count of type 1 groups from the last load; it is updated only when at least one is present,
     * so it otherwise keeps its earlier value.
     */
    public int ownerCount;

    ConfirmDialog loadingDialog;
    /**
     * Replaced by a new sorted list on each non-empty load, and cleared in place on an empty one.
     */
    public List<DriverGroupDTO> groups = new ArrayList<DriverGroupDTO>();
    final BaseAdapter adapter = new DriverGroupListAdapter(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driver_group_center_list, container, false);
        initActivity();
        initList(view);
        return view;
    }

    private void initActivity() {
        activity = (BaseActivity) getActivity();
    }

    private void initList(View view) {
        listView = (ListView) view.findViewById(R.id.listview);
        listView.setOnItemClickListener(new GroupClickListener(this));
        listView.setOnItemLongClickListener(new DriverGroupLongClickListener(this));
        listView.setAdapter(adapter);
        // The first load is posted 100 ms after the adapter is attached.
        listView.postDelayed(new DriverGroupReloadTask(this), 100);
    }

    final void loadGroups() {
        BizManager.getInstance().getDriverGroupModule().queryDriverGroups(this, REQUEST_LOAD_GROUPS, 0);
    }

    //删除车队
    final void deleteGroup(String groupId, boolean isDeleting) {
        // The loading indicator is hidden again in both the result path and the error path for
        // this request.
        activity.showLoading("请稍候", 10000);
        // isDeleting chooses delete over quit; both reply under REQUEST_DELETE_GROUP, so either
        // success shows the same toast and reloads.
        if (isDeleting) {
            BizManager.getInstance().getDriverGroupModule().deleteDriverGroup(this, REQUEST_DELETE_GROUP, groupId);
        } else {
            BizManager.getInstance().getDriverGroupModule().quitDriverGroup(this, REQUEST_DELETE_GROUP, groupId);
        }
    }

    @Override
    public void onHandlerResult(int id, Object result) {
        if (id == REQUEST_LOAD_GROUPS) {
            List<DriverGroupDTO> temp = (List<DriverGroupDTO>) result;
            // A null or empty reply empties the list.
            if (temp == null || temp.size() == 0) {
                groups.clear();
                adapter.notifyDataSetChanged();
            } else {
                groups = sortGroups(temp);
                adapter.notifyDataSetChanged();
            }
        } else if (id == REQUEST_DELETE_GROUP) {
            activity.hideLoading();
            if ((Boolean) result) {
                loadGroups();
                showToast("删除成功");
            } else {
                showToast("删除失败");
            }
        }
    }

    /**
     * Stable split that keeps type 1 groups, in their original order, ahead of all others.
     * Example: types 2,1,3,1 give 1,1,2,3 and set ownerCount to 2.
     */
    private List<DriverGroupDTO> sortGroups(List<DriverGroupDTO> temp) {
        List<DriverGroupDTO> ownerGroups = new ArrayList<DriverGroupDTO>();
        List<DriverGroupDTO> otherGroups = new ArrayList<DriverGroupDTO>();
        for (DriverGroupDTO o : temp) {
            if (o.type == 1) {
                ownerGroups.add(o);
            } else {
                otherGroups.add(o);
            }
        }
        if (ownerGroups.size() > 0) {
            ownerCount = ownerGroups.size();
        }
        // Inserting at index size appends the other groups after the type 1 groups.
        ownerGroups.addAll(ownerGroups.size(), otherGroups);
        return ownerGroups;
    }


    @Override
    public void onError(int id, String msg, AsynEventException e) {
        super.onError(id, msg, e);
        if (id == REQUEST_LOAD_GROUPS) {
        } else if (id == REQUEST_DELETE_GROUP) {
            activity.hideLoading();
        }
        // Any non-empty message is shown, whichever request failed.
        if (msg != null && msg.length() > 0) {
            showToast(msg);
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Only RESULT_OK reloads; every other code leaves the list as it is.
        switch (resultCode) {
            case Activity.RESULT_OK:
                loadGroups();
                break;
            case Activity.RESULT_CANCELED:
                break;
        }
    }


    public final class GroupViewHolder {
        TextView titleView;
        TextView subtitleView;
        TextView countView;
        View coverView;
        TextView actionView;
    }
}
