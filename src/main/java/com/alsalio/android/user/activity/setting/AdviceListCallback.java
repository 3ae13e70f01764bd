package com.alsalio.android.user.activity.setting;

import com.alsalio.normandie.network.callback.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of the feedback history ({state, msg, data: [{time, content, status}]}, newest first).
 * The latest page replaces the list; an older page goes above what is shown, so the list reads
 * oldest to newest like a chat log. A short page means there is no older history. The request
 * answers off the UI thread, so the list is changed in run() on the UI thread.
 */
class AdviceListCallback implements RequestListener, Runnable {

    final AdviseActivity activity;
    final boolean isLatest;
    private final ArrayList<AdviseActivity.AdviceItem> page = new ArrayList<AdviseActivity.AdviceItem>();
    private String error;

    AdviceListCallback(AdviseActivity activity, boolean isLatest) {
        this.activity = activity;
        this.isLatest = isLatest;
    }

    @Override
    public void onCompleted(JSONObject object) {
        if (object.optInt("state", -1) != 0) {
            error = object.optString("msg", "获取反馈记录失败");
        } else {
            JSONArray data = object.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject row = data.optJSONObject(i);
                if (row == null) {
                    continue;
                }
                AdviseActivity.AdviceItem item = activity.new AdviceItem();
                item.time = row.optInt("time");
                item.content = row.optString("content");
                item.status = row.optInt("status", -1);
                page.add(item);
            }
        }
        activity.runOnUiThread(this);
    }

    @Override
    public void onException(Exception e) {
        error = "网络异常，请稍后重试";
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.listView.onRefreshComplete();
        if (error != null) {
            activity.showTips(error);
            return;
        }
        if (isLatest) {
            activity.items.clear();
        }
        for (AdviseActivity.AdviceItem item : page) {
            activity.items.add(0, item);
        }
        activity.loadEnabled = page.size() >= activity.pageSize;
        activity.adapter.notifyDataSetChanged();
    }
}
