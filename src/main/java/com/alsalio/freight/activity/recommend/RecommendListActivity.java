/*
 * Shows the paged list of invited users in a list that refreshes only when pulled up from the
 * bottom. onCreate sets up the list and calls loadData. loadData shows a loading dialog, attaches
 * a new adapter and asks InviteManager for the list from the adapter's current row count. The
 * refresh listener and the list callback are both given this activity.
 */
package com.alsalio.freight.activity.recommend;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alsalio.android.user.adapter.BaseListAdapter;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.freight.R;
import com.alsalio.normandie.biz.share.InviteManager;
import com.alsalio.normandie.database.RecommendEntity;

/**
 * 推荐名单列表页
 */
public class RecommendListActivity extends BaseActivity{

    PullToRefreshListView listView;

    BaseListAdapter<RecommendEntity> adapter;

    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_list);
        setTitleText("推荐名单");
        listView = (PullToRefreshListView) findViewById(R.id.recommend_lv);
        // Only a pull from the end fires the refresh listener, which suits offset-based paging
        // that appends after the rows already shown.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new RecommendRefreshListener(this));
        loadData();
    }

    private void loadData(){
        showLoadingDialog("加载数据中...",10000L);
        adapter = new RecommendListAdapter(this,this);
        listView.setAdapter(adapter);
        // The start offset is the adapter's current row count: with 20 rows shown, the request
        // asks InviteManager to start at 20.
        loadRecommendList(adapter.getCount());
    }

    void setViewText(TextView textView,String text){
        textView.setText(text);
    }

    void loadRecommendList(int start){
        InviteManager.getInstance().fetchInvitedList(this,start,new RecommendListCallback(this));
    }

    class RecommendViewHolder{
        TextView titleText;
        TextView subtitleText;
        TextView countText;
    }

}
