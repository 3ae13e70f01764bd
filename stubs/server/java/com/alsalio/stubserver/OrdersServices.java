package com.alsalio.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.evaluate.dto.entity.EvaluateEntity;
import com.alsalio.odin.bridge.evaluate.dto.request.EvaluatePublishRequestDTO;

import java.util.List;

/**
 * The shipper's evaluation of a signed order's driver: kept on the order ("evaluate": {score,
 * content, tags, status, created}); rating logs state 50 on the order, as the detail shows it.
 */
final class OrdersServices {

    /** The order log state of a rated order (OrderDetailActivity.STATE_COMMENT_GROUP). */
    static final int STATE_RATED = 50;

    private OrdersServices() {
    }

    /** The caller's order by id, or null. */
    static JSONObject own(Store store, String orderId) {
        JSONObject user = store.caller();
        synchronized (store.orders) {
            JSONObject order = orderId == null || user == null ? null : store.orders.get(orderId);
            return order != null && user.getString("id").equals(order.getString("uid")) ? order : null;
        }
    }

    /** Rates a signed (4), not yet rated order with 1-5 stars. */
    static RpcResponse rate(Store store, String orderId, double score, String content, String tags) {
        JSONObject order = own(store, orderId);
        if (order == null) {
            return store.caller() == null ? Services.notSignedIn() : Services.fail(404, "订单不存在");
        }
        if (order.getIntValue("state") != 4 || order.containsKey("evaluate")) {
            return Services.fail(400, order.containsKey("evaluate") ? "订单已评价" : "订单未完成,不能评价");
        }
        if (score < 1 || score > 5) {
            return Services.fail(400, "请选择评分");
        }
        JSONObject evaluate = new JSONObject();
        evaluate.put("score", score);
        evaluate.put("content", content);
        evaluate.put("tags", tags);
        evaluate.put("status", 1);
        evaluate.put("created", Store.now());
        synchronized (store.orders) {
            order.put("evaluate", evaluate);
            JSONObject log = new JSONObject();
            log.put("state", STATE_RATED);
            log.put("created", Store.now());
            order.getJSONArray("logs").add(log);
        }
        return Services.ok(true);
    }

    /** odin EvaluateService: the order's evaluation (null body before it is rated); publishing one. */
    static class Evaluations {
        final Store store;

        Evaluations(Store store) {
            this.store = store;
        }

        public RpcResponse getByOrderId(String orderId) {
            JSONObject order = own(store, orderId);
            if (order == null) {
                return store.caller() == null ? Services.notSignedIn() : Services.fail(404, "订单不存在");
            }
            JSONObject evaluate = order.getJSONObject("evaluate");
            return Services.ok(evaluate == null ? null : evaluate.toJavaObject(EvaluateEntity.class));
        }

        public RpcResponse publish(EvaluatePublishRequestDTO request) {
            return rate(store, request.getOrderId(), request.getScore(), request.getContent(), request.getReason());
        }
    }

    /** service.user EvaluateService: rating the driver, or skipping the orders for now. */
    static class DriverEvaluations {
        final Store store;

        DriverEvaluations(Store store) {
            this.store = store;
        }

        public RpcResponse addEvaluate(String orderId, double serviceScore, String content, String tags) {
            return rate(store, orderId, serviceScore, content, tags);
        }

        public RpcResponse skipEvaluate(List<String> orderIds) {
            if (store.caller() == null) {
                return Services.notSignedIn();
            }
            int skipped = 0;
            for (String id : orderIds == null ? new JSONArray().toJavaList(String.class) : orderIds) {
                JSONObject order = own(store, id);
                if (order != null && order.getIntValue("state") == 4 && !order.containsKey("evaluate")) {
                    order.put("evaluateSkipped", true);
                    skipped++;
                }
            }
            return Services.ok(skipped);
        }
    }

    /** REST /v1/order/query_orders: the user's orders whose number, goods or places hold the keyword; null for another path. */
    static String rest(Store store, JSONObject user, String endpoint, java.util.Map<String, String> params) {
        if (!"/v1/order/query_orders".equals(endpoint)) {
            return null;
        }
        String keyword = params.get("keyword") == null ? "" : params.get("keyword").trim();
        int state = params.containsKey("orderState") ? Rest.parseInt(params.get("orderState")) : -1;
        int carMode = params.containsKey("carMode") ? Rest.parseInt(params.get("carMode")) : -1;
        int size = Rest.parseInt(params.get("size")) <= 0 ? 10 : Rest.parseInt(params.get("size"));
        int skip = Math.max(0, Rest.parseInt(params.get("page"))) * size;
        JSONArray list = new JSONArray();
        for (JSONObject order : store.ordersOf(user.getString("id"))) {
            String text = order.getString("orderNumber") + " " + order.getString("cargoName") + " " + order.getString("addressList");
            if ((state < 0 || order.getIntValue("state") == state) && (carMode < 0 || order.getIntValue("carMode") == carMode)
                    && text.contains(keyword) && skip-- <= 0 && list.size() < size) {
                list.add(Rest.orderModel(order));
            }
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return Rest.answer(0, "", data);
    }

    /** 收藏司机 (DriverGroupService.collectDriver): the driver of the phone joins the user's "favouriteDrivers". */
    static RpcResponse collectDriver(Store store, String phone) {
        JSONObject user = store.caller();
        if (user == null) {
            return Services.notSignedIn();
        }
        if (phone == null || GroupsServices.driverByPhone(store, phone) == null) {
            return Services.fail(404, "该手机号未注册为司机");
        }
        synchronized (store) {
            JSONArray favourites = GroupsServices.list(user, "favouriteDrivers");
            if (favourites.contains(phone)) {
                return Services.fail(400, "已收藏该司机");
            }
            favourites.add(phone);
        }
        return Services.ok(true);
    }

    /** odin PointsService: the drivers of a city ranked by their signed orders in the store, then by score. */
    static class Points {
        final Store store;

        Points(Store store) {
            this.store = store;
        }

        public RpcResponse getNearbyTopList(com.alsalio.odin.bridge.common.GEOPosition position, double round) {
            return DriversServices.nearbyTopList(store, position, round);
        }

        public RpcResponse getTopListByCity(int city, int limit) {
            List<JSONObject> ranked = new java.util.ArrayList<>();
            for (JSONObject driver : store.seedList("drivers").toJavaList(JSONObject.class)) {
                if (!driver.containsKey("cityCode") || driver.getIntValue("cityCode") == city) {
                    int signed = 0;
                    synchronized (store.orders) {
                        for (JSONObject order : store.orders.values()) {
                            JSONObject by = order.getJSONObject("driver");
                            if (order.getIntValue("state") == 4 && by != null && driver.getString("phoneNumber").equals(by.getString("phoneNumber"))) {
                                signed++;
                            }
                        }
                    }
                    driver.put("signed", signed);
                    ranked.add(driver);
                }
            }
            ranked.sort((a, b) -> a.getIntValue("signed") != b.getIntValue("signed") ? b.getIntValue("signed") - a.getIntValue("signed")
                    : Double.compare(b.getDoubleValue("score"), a.getDoubleValue("score")));
            List<com.alsalio.odin.bridge.points.dto.PointsTopListNodeDTO> top = new java.util.ArrayList<>();
            for (JSONObject driver : ranked.subList(0, Math.min(ranked.size(), Math.max(0, limit)))) {
                JSONObject node = new JSONObject();
                node.put("uid", driver.getString("uid"));
                node.put("value", driver.getIntValue("signed"));
                node.put("username", driver.getString("name"));
                node.put("trueName", driver.getString("name"));
                node.put("phone", driver.getString("phoneNumber"));
                node.put("carNumber", driver.getString("carNumber"));
                node.put("carMode", driver.getIntValue("carMode"));
                top.add(node.toJavaObject(com.alsalio.odin.bridge.points.dto.PointsTopListNodeDTO.class));
            }
            return Services.ok(top);
        }
    }
}
