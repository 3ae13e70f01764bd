package com.alsalio.freight.activity.recommend;

import com.alsalio.normandie.biz.share.callback.InvitedListCallback;
import com.alsalio.normandie.database.RecommendEntity;

import java.util.List;

/**
 * Appends a loaded page to the list, or tells why it failed; the request answers off the UI
 * thread, so the work is posted to it.
 */
class RecommendListCallback extends InvitedListCallback implements Runnable {

    final RecommendListActivity activity;
    private List<RecommendEntity> entities;
    private String error;

    RecommendListCallback(RecommendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<RecommendEntity> entities) {
        this.entities = entities;
        activity.runOnUiThread(this);
    }

    @Override
    public void onFailure(String message) {
        this.error = message;
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.dismissLoadingDialog();
        activity.listView.onRefreshComplete();
        if (error != null) {
            activity.showTips(error);
        } else if (entities.isEmpty()) {
            activity.showTips("没有更多了");
        } else {
            activity.adapter.appendData(entities);
        }
    }
}
