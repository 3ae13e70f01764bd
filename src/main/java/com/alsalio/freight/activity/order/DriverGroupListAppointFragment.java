/*
 * Shows the driver groups (车队) an order can be sent to, as a tappable list whose selection is kept
 * as group ids. The ChoosedDriverData argument drives the request: its uid picks the general or
 * the per-user group query, and currentMode sets the type and car-type filters. Results arrive in
 * onHandlerResult, which rebuilds groupMap, drops selected ids the response no longer has, and
 * refills the adapter. collectChoosedData writes the selection back into that same
 * ChoosedDriverData object and marks it as a group result.
 */
package com.alsalio.freight.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.drivergroup.ChoosedDriverData;
import com.alsalio.freight.activity.drivergroup.ChoosedDriverItem;
import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.DriverGroupDTO;
import com.alsalio.normandie.ui.widget.newlist.BaseRecyclerAdapter;
import com.alsalio.normandie.ui.widget.newlist.UISwipeRefreshLayout4Recycler;
import com.alsalio.normandie.utils.LoadMoreHelper;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 车队列表派单
 */
public class DriverGroupListAppointFragment extends BaseFragment {

    private UISwipeRefreshLayout4Recycler refreshLayout;
    private RecyclerView recyclerView;
    GroupAdapter adapter;
    private LoadMoreHelper pageHelper;
    BaseActivityNoTitle activity;
    ChoosedDriverData data;
    /**
     * Holds group ids (DriverGroupDTO.groupId), despite the name. It is seeded from the arguments
     * and cut down to the groups in each response.
     */
    List<String> selectedUids = new ArrayList<>();
    /**
     * Maps groupId to group for the latest response only. It is cleared on every non-null result.
     */
    private HashMap<String, DriverGroupDTO> groupMap = new HashMap<>();
    /**
     * Request code that ties responses and errors back to requestGroups.
     */
    static int REQUEST_GROUP_LIST = 1105;

    public DriverGroupListAppointFragment(){

    }

    /** 创建视图 */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driver_group_list, container, false);
        loadArguments();
        initViews(view);
        bindListeners();
        // The first load goes through GroupListStartLoader 200 ms later, posted on the
        // RecyclerView. By then loadArguments and initViews have set data and pageHelper.
        recyclerView.postDelayed(new GroupListStartLoader(this), 200);
        return view;
    }
    /** 获取传入的参数 */
    private void loadArguments() {
        activity = (BaseActivityNoTitle)getActivity();
        data = (ChoosedDriverData)getArguments().getSerializable("data");
        List<ChoosedDriverItem> selectedList = data.choosedDriverList;
        // Earlier picks come back only if they were group picks; a previous driver selection
        // leaves this list empty.
        if (data.isGroupResult && selectedList.size() > 0){
            for (ChoosedDriverItem i:selectedList){
                selectedUids.add(i.uid);
            }
        }
        Log.e("selectedUidList",""+selectedUids.size());
    }
    /** 初始化 */
    private void initViews(View view) {
        recyclerView = (RecyclerView)view.findViewById(R.id.motorcade_listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GroupAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        refreshLayout = (UISwipeRefreshLayout4Recycler) view.findViewById(R.id.orderlist_swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.ui_blue, R.color.ui_blue_light);
        View stateView = view.findViewById(R.id.state_view);
        stateView.setOnClickListener(new GroupStateViewClickListener(this));
        pageHelper = new LoadMoreHelper(refreshLayout, recyclerView);
        // The same state view serves as both footer views. A click on it goes to
        // GroupStateViewClickListener.
        pageHelper.setFooterViews(stateView, stateView);
    }
    /** 绑定监听 */
    private void bindListeners() {
        // Only a load-more listener is set here; no refresh listener is bound.
        refreshLayout.setOnLoadMoreListener(new GroupRefreshListener(this));
        adapter.setOnItemClickListener(new GroupItemToggleListener(this));
    }
    /** 请求车队 */
    final void requestGroups(){
        // The request carries no page index. Each call resets the helper's position, and the
        // response replaces the whole list.
        pageHelper.resetPosition();
        // Mode 1 asks for type 1 filtered by data.carType. Every other mode asks for type 0 with
        // carType 0. For example, currentMode 1 with carType 3 sends (1, 3), and currentMode 2
        // sends (0, 0).
        int type = 1;
        int carType = 0;
        if (data.currentMode == 1) {
            carType = data.carType;
        } else if (data.currentMode == 2) {
            type = 0;
        } else {
            type = 0;
        }

        // With no uid the general group list is requested; otherwise the groups of that user are
        // requested.
        if (data.uid == null){
            BizManager.getInstance().getDriverModule().requestDriverGroups(this, REQUEST_GROUP_LIST, type, carType);
        } else{
            BizManager.getInstance().getDriverModule().requestDriverGroupsOfUser(this, REQUEST_GROUP_LIST, data.uid, type, carType);
        }

    }
    /** 处理返回结果 */
    @Override
    public void onHandlerResult(int requestCode, Object data) {
        if (requestCode == REQUEST_GROUP_LIST){
            List<DriverGroupDTO> list = (List<DriverGroupDTO>)data;
            if (list == null){
                // A null list is reported to the helper as an empty page. The current items and
                // selection stay as they are.
                pageHelper.onScrollStateChanged(0);
            } else{
                groupMap.clear();
                for (DriverGroupDTO e : list){
                    groupMap.put(e.groupId,e);
                }
                // Selected ids whose group is missing from this response are removed, so the check
                // icons and collectChoosedData see only listed groups. For example, selection {A,
                // B} with a response of A and C leaves {A}.
                Iterator<String> it = selectedUids.iterator();
                while (it.hasNext()){
                    String uid = it.next();
                    if (!groupMap.containsKey(uid)){
                        it.remove();
                    }
                }
                adapter.setItems(list);
                // The item count lets the helper decide its load-more state.
                pageHelper.onScrollStateChanged(list.size());
            }
        }
    }

    /** 错误返回 */
    @Override
    public void onError(int requestCode, String errorMessage, AsynEventException e) {
        super.onError(requestCode, errorMessage, e);
        if (requestCode == REQUEST_GROUP_LIST){
            // Ends the helper's loading state for this request. Any other request code only shows
            // the tip.
            pageHelper.onLoadComplete();
        }
        if (errorMessage != null && errorMessage.length() > 0)
            showTips(errorMessage);
    }

    public ChoosedDriverData collectChoosedData(){
        // Changes and returns the argument object itself, not a new one.
        ChoosedDriverData result = this.data;
        List<ChoosedDriverItem> list = new ArrayList<>();
        // Output order follows selectedUids. Each item gets only its uid, filled from groupId.
        for (String uid: selectedUids){
            DriverGroupDTO d = groupMap.get(uid);
            if (d != null){
                ChoosedDriverItem item = new ChoosedDriverItem();
                item.uid = d.groupId;
                list.add(item);
            }
        }
        // The list is cleared and refilled in place, so every holder of this same list object sees
        // the new selection.
        List<ChoosedDriverItem> dataList = result.choosedDriverList;
        dataList.clear();
        dataList.addAll(list);
        result.isGroupResult = true;
        return result;
    }


    final class GroupViewHolder extends RecyclerView.ViewHolder{

        ImageView checkIcon;
        TextView nameText;
        TextView emptyNumText;
        TextView percentText;

        public GroupViewHolder(View row) {
            super(row);

            checkIcon = (ImageView)row.findViewById(R.id.host_select_iv);
            nameText = (TextView)row.findViewById(R.id.appoint_team_name);
            percentText = (TextView)row.findViewById(R.id.appoint_team_percentage);
            emptyNumText = (TextView)row.findViewById(R.id.appoint_empty_num);
        }
    }

    class GroupAdapter extends BaseRecyclerAdapter {

        public GroupAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View row = inflater.inflate(R.layout.fragment_driver_group_list_item_appoint, parent, false);
            return new GroupViewHolder(row);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);

            GroupViewHolder vh = (GroupViewHolder) holder;
            DriverGroupDTO g = (DriverGroupDTO) items.get(position);
            /** 命名车队 */
            if (g.groupName != null){
                vh.nameText.setText(g.groupName);
            }else if(g.username != null){
                vh.nameText.setText(g.username);
            }else{
                vh.nameText.setText("未命名车队");
            }

             /** 显示司机分成比例 */
            if (g.type == 1){
                // The divide value is shown as a whole percent, rounded. For example, 0.35 shows
                // as 35% and 0.29, stored a little below it, as 29%.
                vh.percentText.setText("分成比例" + Math.round(g.divide * 100.0) + "%");
                vh.percentText.setVisibility(View.VISIBLE);
            }else{
                vh.percentText.setVisibility(View.GONE);
            }
            //车辆空闲数,待定
            vh.emptyNumText.setText("");
            //根据车队是否选中,显示选中图标
            if (selectedUids.contains(g.groupId)){
                vh.checkIcon.setImageResource(R.drawable.selected_blue);
            }else{
                vh.checkIcon.setImageResource(R.drawable.unselected);
            }
        }
    }

}
