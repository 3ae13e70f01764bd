package com.alsalio.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.common.GEOPosition;
import com.alsalio.odin.bridge.driver.dto.DriverInGroupDTO;
import com.alsalio.odin.bridge.order.dto.request.MyOrderViewRequestDTO;
import com.alsalio.odin.bridge.order.dto.request.OrderConfirmRequestDTO;
import com.alsalio.odin.bridge.points.dto.PointsTopListNodeDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The drivers' side: an intercity order offered to the special line its specialLineId names
 * and the line's reply; the orders a driver took; the drivers (seed
 * "drivers", each at its lat/lng) near a point.
 */
final class DriversServices {

    /** Seconds a line has to reply to an order offered to it; unanswered by then it is accepted. */
    static final int REPLY_SECONDS = 180;
    /** Km around a point that the drivers' map shows. */
    static final double NEARBY_KM = 20;

    private DriversServices() {
    }

    /** The order a view asks for: the caller's own, else (long-distance view) the one offered to the caller's line, else (by number) the one it took. */
    static JSONObject viewable(Store store, MyOrderViewRequestDTO request, JSONObject own) {
        if (own != null) {
            return own;
        }
        if (request.isLongDistance()) {
            return offered(store, request.getOrderId());
        }
        // by order number (the order's notes): the line that took the order sees it too
        String orderId = null;
        synchronized (store.orders) {
            for (JSONObject order : store.orders.values()) {
                if (request.getOrderNumber() != null && request.getOrderNumber().equals(order.getString("orderNumber"))) {
                    orderId = order.getString("orderid");
                }
            }
        }
        JSONObject taken = offered(store, orderId);
        return taken != null && taken.getIntValue("lineReply") == 1 ? taken : null;
    }

    /**
     * The order offered to the caller's line (and not rejected by it), or null; an unanswered
     * open order whose reply time is over counts as accepted. Its timeToReply is the seconds left.
     * The line (Store.specialLines) is the caller's when its uid or its phone is the caller's.
     */
    static JSONObject offered(Store store, String orderId) {
        JSONObject user = store.caller();
        JSONObject order;
        synchronized (store.orders) {
            order = orderId == null ? null : store.orders.get(orderId);
        }
        JSONObject line;
        synchronized (store.specialLines) {
            line = order == null || order.getString("specialLineId") == null ? null : store.specialLines.get(order.getString("specialLineId"));
        }
        // a line that rejected the order is offered it no more
        if (user == null || line == null || order.getIntValue("lineReply") == 2
                || !user.getString("id").equals(line.getString("uid")) && !user.getString("phone").equals(line.getString("phone"))) {
            return null;
        }
        synchronized (order) {
            int left = order.getIntValue("publishTime") + REPLY_SECONDS - Store.now();
            if (left <= 0 && order.getIntValue("lineReply") == 0 && order.getIntValue("state") == 1) {
                accept(store, order, line);
            }
            order.put("timeToReply", order.getIntValue("lineReply") == 0 ? Math.max(0, left) : 0);
        }
        return order;
    }

    /** OrderService.trunkOrderConfirmBySpecailLine: the line accepts (1) or rejects (2) the order offered to it, once. */
    static RpcResponse confirm(Store store, OrderConfirmRequestDTO request) {
        if (store.caller() == null) {
            return Services.notSignedIn();
        }
        JSONObject order = offered(store, request == null ? null : request.getOrderId());
        if (order == null) {
            return Services.fail(404, "订单不存在");
        }
        if (request.getOperation() != 1 && request.getOperation() != 2) {
            return Services.fail(400, "操作类型错误");
        }
        synchronized (order) {
            if (order.getIntValue("lineReply") != 0 || order.getIntValue("state") != 1) {
                return Services.fail(409, "订单已处理");
            }
            if (request.getOperation() == 1) {
                JSONObject line;
                synchronized (store.specialLines) {
                    line = store.specialLines.get(order.getString("specialLineId"));
                }
                accept(store, order, line);
            } else {
                order.put("lineReply", 2);
            }
        }
        return Services.ok(true);
    }

    /** The line takes the order (state 2, the line's contact as its carrier); the owner is told by push. */
    static void accept(Store store, JSONObject order, JSONObject line) {
        JSONObject carrier = new JSONObject();
        carrier.put("driverName", line.getString("userName"));
        carrier.put("phoneNumber", line.getString("phone"));
        order.put("lineReply", 1);
        order.put("driver", carrier);
        order.put("receiveTime", Store.now());
        JSONObject extra = new JSONObject();
        extra.put("driver", carrier);
        store.changeState(order, 2, extra);
    }

    static JSONObject driver(Store store, String id) {
        for (JSONObject driver : store.seedList("drivers").toJavaList(JSONObject.class)) {
            if (driver.getString("uid").equals(id) || driver.getString("userId").equals(id)) {
                return driver;
            }
        }
        return null;
    }

    /**
     * The driver of the phone (or a seed driver's uid) in the fields of the app's DriverEntity:
     * the seed's driver, else the driver of the caller's latest order he took; totalOrders the
     * orders he took, score the mean of their ratings (else the seed's), virtualGidList the
     * secret keys of the owners of the groups he is in. Null when neither knows him.
     */
    static JSONObject profile(Store store, String id) {
        JSONObject seed = id == null ? null : driver(store, id);
        String phone = seed != null ? seed.getString("phoneNumber") : id;
        JSONObject user = store.caller();
        JSONObject profile = new JSONObject();
        if (seed != null) {
            profile.putAll(seed);
            profile.put("driverName", seed.getString("name"));
        } else if (user != null && phone != null) {
            for (JSONObject order : store.ordersOf(user.getString("id"))) {
                JSONObject by = order.getJSONObject("driver");
                if (by != null && phone.equals(by.getString("phoneNumber")) && !profile.containsKey("driverName")) {
                    profile.put("uid", phone);
                    profile.put("userId", phone);
                    profile.put("name", by.getString("driverName"));
                    profile.put("driverName", by.getString("driverName"));
                    profile.put("phoneNumber", phone);
                    profile.put("carNumber", by.getString("carNumber"));
                }
            }
        }
        if (!profile.containsKey("driverName")) {
            return null;
        }
        int taken = 0;
        int ratings = 0;
        double sum = 0;
        synchronized (store.orders) {
            for (JSONObject order : store.orders.values()) {
                JSONObject by = order.getJSONObject("driver");
                if (by != null && phone.equals(by.getString("phoneNumber"))) {
                    taken++;
                    if (order.getJSONObject("evaluate") != null) {
                        ratings++;
                        sum += order.getJSONObject("evaluate").getDoubleValue("score");
                    }
                }
            }
        }
        profile.put("totalOrders", taken);
        if (ratings > 0) {
            profile.put("score", sum / ratings);
        }
        List<String> owners = new ArrayList<>();
        synchronized (store.groups) {
            for (JSONObject group : store.groups.values()) {
                if (GroupsServices.list(group, "drivers").contains(phone)) {
                    owners.add(group.getString("uid"));
                }
            }
        }
        JSONArray keys = new JSONArray();
        synchronized (store) {
            for (JSONObject owner : store.users.values()) {
                if (owners.contains(owner.getString("id"))) {
                    keys.add(owner.getString("secretKey"));
                }
            }
        }
        profile.put("virtualGidList", keys.toJSONString());
        return profile;
    }

    /** service.user DriverService: the driver the rating screen shows (DriverEntity) and his score (DriverEvaluateEntity). */
    static class Profiles {
        final Store store;

        Profiles(Store store) {
            this.store = store;
        }

        public RpcResponse getDriverInfo(String uid) {
            JSONObject profile = store.caller() == null ? null : profile(store, uid);
            if (profile == null) {
                return store.caller() == null ? Services.notSignedIn() : Services.fail(404, "司机不存在");
            }
            return Services.ok(profile.toJavaObject(com.alsalio.normandie.database.DriverEntity.class));
        }

        public RpcResponse getDriverBrief(String uid) {
            JSONObject profile = store.caller() == null ? null : profile(store, uid);
            if (profile == null) {
                return store.caller() == null ? Services.notSignedIn() : Services.fail(404, "司机不存在");
            }
            com.alsalio.android.user.entity.DriverEvaluateEntity brief = new com.alsalio.android.user.entity.DriverEvaluateEntity();
            brief.setScore(profile.getDoubleValue("score"));
            return Services.ok(brief);
        }
    }

    /**
     * REST POST /v1/order/get_driver_orders (id: the driver; type 0: the caller's orders he has
     * on the way, 1: taken today, 2: taken this month), newest first; POST
     * /v1/user/get_driver_detail (driverId): his todayOrders and curMonthOrders of the caller's.
     * Null for another path.
     */
    static String rest(Store store, String path, Map<String, String> params) {
        boolean detail = path.equals("/v1/user/get_driver_detail");
        if (!detail && !path.equals("/v1/order/get_driver_orders")) {
            return null;
        }
        JSONObject user = store.caller();
        if (user == null) {
            return Rest.answer(Services.TOKEN_EXPIRED, "登录已过期,请重新登录", null);
        }
        String id = params.get(detail ? "driverId" : "id");
        JSONObject driver = id == null ? null : driver(store, id);
        if (driver == null) {
            return Rest.answer(404, "司机不存在", null);
        }
        if (detail) {
            JSONObject counts = new JSONObject();
            counts.put("todayOrders", taken(store, user, driver, 1).size());
            counts.put("curMonthOrders", taken(store, user, driver, 2).size());
            return Rest.answer(0, "", counts);
        }
        int type = Rest.parseInt(params.get("type"));
        return type < 0 || type > 2 ? Rest.answer(400, "订单类型错误", null) : Rest.answer(0, "", taken(store, user, driver, type));
    }

    static JSONArray taken(Store store, JSONObject user, JSONObject driver, int type) {
        Calendar since = Calendar.getInstance();
        since.set(Calendar.HOUR_OF_DAY, 0);
        since.set(Calendar.MINUTE, 0);
        since.set(Calendar.SECOND, 0);
        if (type == 2) {
            since.set(Calendar.DAY_OF_MONTH, 1);
        }
        JSONArray list = new JSONArray();
        for (JSONObject order : store.ordersOf(user.getString("id"))) {
            JSONObject by = order.getJSONObject("driver");
            int state = order.getIntValue("state");
            if (by == null || !driver.getString("phoneNumber").equals(by.getString("phoneNumber"))) {
                continue;
            }
            if (type == 0 ? state == 2 || state == 3 : order.getIntValue("receiveTime") >= since.getTimeInMillis() / 1000) {
                list.add(Rest.orderModel(order));
            }
        }
        return list;
    }

    /** Copies of the seed drivers within km of the position, nearest first, each with its "km". */
    static List<JSONObject> near(Store store, GEOPosition position, double km) {
        List<JSONObject> near = new ArrayList<>();
        for (JSONObject seed : store.seedList("drivers").toJavaList(JSONObject.class)) {
            JSONObject driver = new JSONObject(new java.util.LinkedHashMap<>(seed));
            driver.put("km", Store.distanceKm(position.getLat(), position.getLng(), driver.getDoubleValue("lat"), driver.getDoubleValue("lng")));
            if (driver.containsKey("lat") && driver.getDoubleValue("km") <= km) {
                near.add(driver);
            }
        }
        near.sort((a, b) -> Double.compare(a.getDoubleValue("km"), b.getDoubleValue("km")));
        return near;
    }

    /**
     * GroupService.getNearbyDriverList: the drivers within NEARBY_KM of the position, nearest first,
     * of the tabs the int names as its callers send it (a mask: 1 the other drivers, relationship
     * 0; 2 the user's own: favourites and drivers of the user's groups, relationship 1; 4 the
     * drivers of groups shared with the user, relationship 2).
     */
    static RpcResponse nearbyDrivers(Store store, GEOPosition position, int tabs) {
        JSONObject user = store.caller();
        if (user == null) {
            return Services.notSignedIn();
        }
        if (position == null) {
            return Services.fail(400, "位置不能为空");
        }
        String uid = user.getString("id");
        List<DriverInGroupDTO> list = new ArrayList<>();
        for (JSONObject driver : near(store, position, NEARBY_KM)) {
            String phone = driver.getString("phoneNumber");
            int relationship = GroupsServices.list(user, "favouriteDrivers").contains(phone) ? 1 : 0;
            synchronized (store.groups) {
                for (JSONObject group : store.groups.values()) {
                    if (GroupsServices.list(group, "drivers").contains(phone)) {
                        if (uid.equals(group.getString("uid"))) {
                            relationship = 1;
                        } else if (relationship == 0 && GroupsServices.shareOf(group, uid) != null) {
                            relationship = 2;
                        }
                    }
                }
            }
            if ((tabs & (relationship == 1 ? 2 : relationship == 2 ? 4 : 1)) == 0) {
                continue;
            }
            JSONObject item = new JSONObject();
            item.put("uid", driver.getString("uid"));
            item.put("username", driver.getString("name"));
            item.put("trueName", driver.getString("name"));
            item.put("carNumber", driver.getString("carNumber"));
            item.put("carMode", driver.getIntValue("carMode"));
            item.put("status", driver.getIntValue("carState"));
            item.put("relationship", relationship);
            item.put("position", position(driver.getDoubleValue("lat"), driver.getDoubleValue("lng")));
            list.add(item.toJavaObject(DriverInGroupDTO.class));
        }
        return Services.ok(list);
    }

    static GEOPosition position(double lat, double lng) {
        GEOPosition position = new GEOPosition();
        position.setLat(lat);
        position.setLng(lng);
        return position;
    }

    /** PointsService.getNearbyTopList: the drivers within round km of the position, ranked by signed orders, then score. */
    static RpcResponse nearbyTopList(Store store, GEOPosition position, double round) {
        if (position == null) {
            return Services.fail(400, "位置不能为空");
        }
        List<JSONObject> ranked = near(store, position, round);
        for (JSONObject driver : ranked) {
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
        }
        ranked.sort((a, b) -> a.getIntValue("signed") != b.getIntValue("signed") ? b.getIntValue("signed") - a.getIntValue("signed")
                : Double.compare(b.getDoubleValue("score"), a.getDoubleValue("score")));
        List<PointsTopListNodeDTO> top = new ArrayList<>();
        for (JSONObject driver : ranked) {
            JSONObject node = new JSONObject();
            node.put("uid", driver.getString("uid"));
            node.put("value", driver.getIntValue("signed"));
            node.put("username", driver.getString("name"));
            node.put("trueName", driver.getString("name"));
            node.put("phone", driver.getString("phoneNumber"));
            node.put("carNumber", driver.getString("carNumber"));
            node.put("carMode", driver.getIntValue("carMode"));
            top.add(node.toJavaObject(PointsTopListNodeDTO.class));
        }
        return Services.ok(top);
    }
}
