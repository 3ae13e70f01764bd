package com.alsalio.normandie.biz.evaluate.callback;

import com.alsalio.normandie.network.callback.RequestListener;
import com.alsalio.service.user.api.entities.EvaluateInfo;
import com.umbra.common.util.JsonUtil;

import org.json.JSONObject;

/**
 * Receives an evaluation from the evaluate module (EvaluateManager): the JSON answer
 * {"state":0,"data":{status,score,content,created}} becomes onEvaluateLoaded; any other state,
 * or a failure, becomes onFailed(type, message), type being the answer's state (-1 for a
 * failure).
 */
public abstract class EvaluateCallback implements RequestListener {

    public abstract void onEvaluateLoaded(EvaluateInfo evaluateInfo);

    public abstract void onFailed(int type, String value);

    @Override
    public void onCompleted(JSONObject result) {
        if (result == null) {
            onFailed(-1, "评价数据异常");
            return;
        }
        int state = result.optInt("state", -1);
        JSONObject data = result.optJSONObject("data");
        if (state == 0) {
            onEvaluateLoaded(data == null ? new EvaluateInfo() : JsonUtil.fromJson(data.toString(), EvaluateInfo.class));
        } else {
            onFailed(state, result.optString("msg", "评价数据异常"));
        }
    }

    @Override
    public void onException(Exception e) {
        onFailed(-1, "请检查网络连接");
    }
}
