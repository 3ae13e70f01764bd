package com.alsalio.normandie.biz.order;

import com.alsalio.normandie.biz.order.callback.OrderInfoCallback;
import com.alsalio.normandie.biz.order.callback.OrderLoadCallback;
import com.alsalio.normandie.database.OrderModel;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.umbra.common.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 订单查询结果: data 中的订单存入本地订单表(对象和数组值按订单模型的 JSON 字符串字段存放), 再交给回调
 */
class OrderLoadListener implements OrderInfoCallback {

    final OrderLoadCallback callback;

    OrderLoadListener(OrderLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(JSONObject result) {
        try {
            if (result == null || result.optInt("state", -1) != 0 || result.optJSONObject("data") == null) {
                throw new Exception(result == null ? "订单查询失败" : result.optString("msg"));
            }
            JSONObject data = result.getJSONObject("data");
            JSONObject fields = new JSONObject();
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = data.opt(key);
                fields.put(key, value instanceof JSONObject || value instanceof JSONArray ? value.toString() : value);
            }
            OrderModel model = JsonUtil.fromJson(fields.toString(), OrderModel.class);
            OrderBiz.getInstance().saveOrderModel(model);
            callback.onOrderLoaded(new OrderEntity(model));
        } catch (Exception e) {
            callback.onException(e);
        }
    }

    @Override
    public void onException(Exception e) {
        callback.onException(e);
    }
}
