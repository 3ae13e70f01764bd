/*
 * Shows a paged list of the users sharing one driver group, taken from the "groupId" argument,
 * with avatar, name, phone text and a delete button on each row. The first page is requested 200
 * ms after setup, and pull-to-refresh, load-more and the footer state view are wired through
 * LoadMoreHelper and listener objects. Each page that arrives either replaces the adapter items
 * (page 0) or extends them, and then advances pageIndex. Removing a member resets to page 0 and
 * reloads.
 */
package com.alsalio.freight.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.freight.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.GroupShareForUserDTO;
import com.alsalio.normandie.ui.dialog.ConfirmDialog;
import com.alsalio.normandie.ui.round.RoundedImageView;
import com.alsalio.normandie.ui.widget.newlist.BaseRecyclerAdapter;
import com.alsalio.normandie.ui.widget.newlist.UISwipeRefreshLayout4Recycler;
import com.alsalio.normandie.utils.LoadMoreHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.List;

/**
 * 车队详情.
 */
public class DriverGroupListPremissionFragment extends BaseFragment {

    /**
     * Request ids matched in onHandlerResult and onError to route each reply.
     */
    static int REQUEST_LOAD_MEMBERS = 1105;
    static int REQUEST_DELETE_MEMBER = 1102;

    TextView tipView;
    BaseActivity activity;
    ConfirmDialog loadingDialog;

    private UISwipeRefreshLayout4Recycler refreshLayout;
    private RecyclerView recyclerView;
    private TeamAdapter adapter;
    private LoadMoreHelper listHelper;
    String groupId;
    /**
     * Caches in memory and on disk, and shows the head2 drawable while loading, on failure and for
     * an empty URI.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.head2).showImageOnFail(R.drawable.head2).showImageOnLoading(R.drawable.head2).build();

    /**
     * Zero-based page to request next, advanced only when a page arrives.
     */
    int pageIndex = 0;
    int pageSize = 30;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driver_group_list, container, false);
        bindArguments();
        initViews(view);
        return view;
    }

    private void bindArguments() {
        activity = (BaseActivity) getActivity();
        // Requires arguments carrying groupId; a fragment created without arguments fails here.
        groupId = getArguments().getString("groupId");
    }

    private void initViews(View view) {
        tipView = (TextView) view.findViewById(R.id.driver_group_tip);

        recyclerView = (RecyclerView) view.findViewById(R.id.motorcade_listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        adapter = new TeamAdapter(this.getActivity());
        recyclerView.setAdapter(adapter);

        refreshLayout = (UISwipeRefreshLayout4Recycler) view.findViewById(R.id.orderlist_swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.ui_blue, R.color.ui_blue_light);
        View stateView = view.findViewById(R.id.state_view);
        stateView.setOnClickListener(new RefreshClickListener(this));
        listHelper = new LoadMoreHelper(refreshLayout, recyclerView);
        // The same state view serves as both footer views, and a click on it goes to
        // RefreshClickListener.
        listHelper.setFooterViews(stateView, stateView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new RecyclerRefreshListener(this));
        recyclerView.postDelayed(new RefreshTask(this), 200);
    }

    final void loadMembers() {
        // The helper is told the page before the request; because pageIndex only advances in
        // onHandlerResult, a second call before the reply asks for the same page again.
        listHelper.updatePosition(pageIndex, pageSize);
        BizManager.getInstance().getDriverGroupModule().queryGroupMembers(this, REQUEST_LOAD_MEMBERS, groupId, pageIndex, pageSize);
    }

    final void deleteMember(String uid, String driverGroupId) {
        activity.showLoading("请稍候", 10000);
        // The reply arrives under REQUEST_DELETE_MEMBER; on success the list reloads from page 0.
        BizManager.getInstance().getDriverGroupModule().removeGroupMember(this, REQUEST_DELETE_MEMBER, uid, driverGroupId);
    }

    @Override
    public void onHandlerResult(int id, Object result) {
        if (id == REQUEST_LOAD_MEMBERS) {
            List<GroupShareForUserDTO> temp = (List<GroupShareForUserDTO>) result;
            // A null reply reports zero items to the helper and empties the list on the first
            // page; pageIndex and the tip are left unchanged.
            if (temp == null) {
                listHelper.onScrollStateChanged(0);
                if (pageIndex == 0) {
                    adapter.clear();
                }
            } else {
                if (pageIndex == 0) {
                    adapter.setItems(temp);
                } else {
                    adapter.addItems(temp);
                }
                listHelper.onScrollStateChanged((temp != null) ? temp.size() : 0);
                // Advances even when the page is empty.
                pageIndex++;
                // The tip text depends only on this page's size.
                if (temp.size() > 0) {
                    tipView.setText("这些货主正在使用您的车队");
                } else {
                    tipView.setText("暂时没有货主使用您的车队");
                }
                tipView.setVisibility(View.VISIBLE);
            }
        } else if (id == REQUEST_DELETE_MEMBER) {
            activity.hideLoading();
            if ((Boolean) result) {
                pageIndex = 0;
                loadMembers();
                showToast("删除成功");
            } else {
                showToast("删除失败");
            }
        }
    }

    @Override
    public void onError(int id, String msg, AsynEventException e) {
        super.onError(id, msg, e);
        if (id == REQUEST_LOAD_MEMBERS) {
            listHelper.onLoadComplete();
        } else if (id == REQUEST_DELETE_MEMBER) {
            activity.hideLoading();
        }

        // The literal text "null" counts as no message, and the generic network-failure text is
        // shown instead, so every error produces a toast.
        if (msg != null && msg.length() > 0 && !msg.equals("null")) {
            showToast(msg);
        } else {
            showToast("网络请求失败");
        }
    }

    /**
     * Looks up one row's views once, when the holder is created.
     */
    final class TeamViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatarView;
        TextView nameView;
        TextView phoneView;
        TextView deleteButton;
        View coverView;

        public TeamViewHolder(View itemView) {
            super(itemView);
            avatarView = (RoundedImageView) itemView.findViewById(R.id.head);
            nameView = (TextView) itemView.findViewById(R.id.appoint_team_name);
            phoneView = (TextView) itemView.findViewById(R.id.appoint_team_phone);
            deleteButton = (TextView) itemView.findViewById(R.id.delete_btn);
            coverView = itemView.findViewById(R.id.appoint_team_cover);
        }
    }

    class TeamAdapter extends BaseRecyclerAdapter {

        final DriverGroupListPremissionFragment fragment = DriverGroupListPremissionFragment.this;

        public TeamAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //加载Item的布局
            return new TeamViewHolder(LayoutInflater.from(DriverGroupListPremissionFragment.this.getActivity()).inflate(R.layout.fragment_driver_group_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
            super.onBindViewHolder(h, position);
            TeamViewHolder holder = (TeamViewHolder) h;
            // Items come from the base adapter and are cast to the member type.
            GroupShareForUserDTO item = (GroupShareForUserDTO) items.get(position);
            // When the icon URL is empty a null URI is passed, so the default avatar is shown.
            if (item.iconUrl != null && !item.iconUrl.equals("")) {
                ImageLoader.getInstance().displayImage(item.iconUrl, holder.avatarView, displayOptions);
            } else {
                ImageLoader.getInstance().displayImage(null, holder.avatarView, displayOptions);
            }
            if (item.username != null) {
                holder.nameView.setText(item.username);
            } else {
                holder.nameView.setText("未命名");
            }
            // The phone field shows the member's userid.
            holder.phoneView.setText(item.userid);
            String uid = item.uid;
            // Cover and delete button are reset on every bind because row views are reused.
            holder.coverView.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            // The member's uid goes to the click listener together with this adapter.
            holder.deleteButton.setOnClickListener(new GroupOpenDialogClickListener(this, uid)); //设置删除事件
        }
    }
}
