package com.alsalio.normandie.biz.share.callback;

import com.alsalio.normandie.database.RecommendEntity;
import com.alsalio.normandie.network.callback.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer of get_invited_list_share ({state, msg, data: [{name, phone, createTime, orderCount}]}),
 * read into RecommendEntity rows. State 0 is success. Called on the request's thread, not the UI
 * thread.
 */
public abstract class InvitedListCallback implements RequestListener {

    @Override
    public void onCompleted(JSONObject object) {
        if (object == null || object.optInt("state", -1) != 0) {
            onFailure(object == null ? "请求失败" : object.optString("msg", "请求失败"));
            return;
        }
        List<RecommendEntity> entities = new ArrayList<RecommendEntity>();
        JSONArray data = object.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject row = data.optJSONObject(i);
            if (row == null) {
                continue;
            }
            RecommendEntity entity = new RecommendEntity();
            entity.setName(row.optString("name"));
            entity.setPhone(row.optString("phone"));
            entity.setCreateTime(row.optLong("createTime"));
            entity.setOrderCount(row.optInt("orderCount"));
            entities.add(entity);
        }
        onSuccess(entities);
    }

    @Override
    public void onException(Exception e) {
        onFailure("网络异常，请稍后重试");
    }

    public abstract void onSuccess(List<RecommendEntity> entities);

    public abstract void onFailure(String message);
}
