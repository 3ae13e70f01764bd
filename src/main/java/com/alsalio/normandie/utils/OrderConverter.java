package com.alsalio.normandie.utils;

import com.alsalio.normandie.database.OrderModel;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.umbra.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单转换: the stored order (OrderModel) and the server's order items to the order shown
 * (OrderEntity).
 */
public class OrderConverter {

    public static OrderEntity toOrderEntity(OrderModel model) {
        return new OrderEntity(model);
    }

    /**
     * The orders of a list result; anything else gives an empty list.
     */
    public static List<OrderEntity> toOrderList(Object result) {
        List<OrderEntity> orders = new ArrayList<OrderEntity>();
        if (result instanceof List) {
            for (Object item : (List<?>) result) {
                if (item instanceof OrderEntity) {
                    orders.add((OrderEntity) item);
                } else if (item instanceof com.alsalio.odin.bridge.order.dto.MyOrderIndexDTO) {
                    // the index items of OrderService lists: their route is AddressNodes
                    orders.addAll(OrderUtils.fromOrderIndexDtos(java.util.Collections.singletonList(item)));
                } else if (item != null) {
                    orders.add(new OrderEntity(toOrderModel(item)));
                }
            }
        }
        return orders;
    }

    /**
     * A server order item (OrderInfo) in the fields of the stored order; its lists and objects
     * (addressList, contactList, ...) become the JSON text the stored order keeps.
     */
    static OrderModel toOrderModel(Object item) {
        org.json.JSONObject json = JsonUtil.toJSONObject(item);
        org.json.JSONObject fields = new org.json.JSONObject();
        try {
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = json.opt(key);
                fields.put(key, value instanceof org.json.JSONObject || value instanceof org.json.JSONArray ? value.toString() : value);
            }
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return JsonUtil.fromJson(fields.toString(), OrderModel.class);
    }
}
