package com.alsalio.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

/**
 * The REST JSON calls of the com.alsalio.android.http requests: each answers {state, msg, data},
 * state 0 for success and 1001 for a token the store does not know. Parameters come as query,
 * form fields or /name/value path pairs after the endpoint.
 */
final class Rest {

    static final String[] ENDPOINTS = {
            "/v1/gate/get_urls", "/v2/gate/get_version_info", "/report/error",
            "/v1/order/update_order_state", "/v1/order/get_order_state", "/v1/order/get_order_info",
            "/v1/order/get_order_detail", "/v1/order/get_order_detail_others", "/v1/order/add_price",
            "/v1/user/get_list_driver_group_share",
            "/v1/user/find_driver", "/v1/user/add_driver_group_share",
            "/v1/order/query_orders",
            "/v1/order/get_attachments", "/v1/order/complain_receipt_route", "/v1/user/get_order_driver_path", "/v1/user/get_order_driver_cur_path",
            "/v2/wallet/pay", "/v2/user/find_password",
    };

    private Rest() {
    }

    static String call(StubServer server, String path, Map<String, String> params, HttpExchange exchange) {
        String gate = server.pushes.rest(path, params);
        if (gate != null) {
            return gate;
        }
        String quickOrder = PublishServices.rest(server, path, params, exchange);
        if (quickOrder != null) {
            return quickOrder;
        }
        String driverOrders = DriversServices.rest(server.store, path, params);
        if (driverOrders != null) {
            return driverOrders;
        }
        String endpoint = null;
        for (String candidate : ENDPOINTS) {
            if (path.equals(candidate) || path.startsWith(candidate + "/")) {
                endpoint = candidate;
            }
        }
        if (endpoint == null) {
            return answer(404, "stubserver: no handler for " + path, null);
        }
        String[] pairs = path.substring(endpoint.length()).split("/");
        for (int i = 1; i + 1 < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        Store store = server.store;
        switch (endpoint) {
            case "/v1/gate/get_urls": {
                // Every server group is this server, at the address the app called.
                String host = exchange.getRequestHeaders().getFirst("Host");
                String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getPort());
                JSONObject urls = new JSONObject();
                for (String key : new String[]{"gate", "user", "freight", "team", "trade", "dispatch", "activity", "main"}) {
                    urls.put(key, base);
                }
                return answer(0, "", urls);
            }
            case "/v2/gate/get_version_info":
                return answer(0, "", server.appconfig.getAppVersion(parseInt(params.get("type"))));
            case "/v2/user/find_password":
                return AccountServices.findPassword(store, params);
            case "/report/error":
                synchronized (server.errorReports) {
                    server.errorReports.add(new JSONObject(new java.util.LinkedHashMap<>(params)));
                    return answer(0, "", server.errorReports.size());
                }
            default:
                break;
        }
        JSONObject user = store.caller();
        if (user == null) {
            return answer(Services.TOKEN_EXPIRED, "登录已过期,请重新登录", null);
        }
        String uid = user.getString("id");
        switch (endpoint) {
            case "/v1/order/update_order_state": {
                JSONObject order = owned(store, uid, params.get("id"));
                if (order == null) {
                    return answer(404, "订单不存在", null);
                }
                int state = parseInt(params.get("state"));
                // The shipper may cancel (0) an order before it is loaded: published (1) or taken (2).
                int current = order.getIntValue("state");
                if (state != 0 || current < 1 || current > 2) {
                    return answer(400, "订单当前状态不能修改", null);
                }
                order.put("repealNote", params.get("repealNote"));
                store.changeState(order, 0, null);
                return answer(0, "", orderModel(order));
            }
            case "/v1/order/get_order_state": {
                JSONArray list = new JSONArray();
                for (String id : String.valueOf(params.get("ids")).split(",")) {
                    JSONObject order = owned(store, uid, id.trim());
                    if (order != null) {
                        JSONObject item = new JSONObject();
                        item.put("id", order.getString("orderid"));
                        item.put("state", order.getIntValue("state"));
                        item.put("updated", order.getIntValue("updated"));
                        item.put("deliveryTime", order.getIntValue("deliveryTime"));
                        if (order.get("driver") != null) {
                            item.put("driver", order.get("driver"));
                        }
                        list.add(item);
                    }
                }
                return answer(0, "", list);
            }
            case "/v1/order/get_order_info": {
                JSONObject order = owned(store, uid, params.get("orderid"));
                return order == null ? answer(404, "订单不存在", null) : answer(0, "", orderModel(order));
            }
            case "/v1/order/get_order_detail": {
                JSONObject order = owned(store, uid, params.get("id"));
                if (order == null) {
                    return answer(404, "订单不存在", null);
                }
                JSONObject detail = orderModel(order);
                // The detail fills the bill's entity too (android.user.entity.OrderEntity), which reads delivery_time.
                detail.put("delivery_time", order.getIntValue("deliveryTime"));
                detail.put("logs", order.getJSONArray("logs"));
                return answer(0, "", detail);
            }
            case "/v1/order/get_order_detail_others": {
                JSONObject order = owned(store, uid, params.get("orderId"));
                if (order == null) {
                    return answer(404, "订单不存在", null);
                }
                JSONObject others = new JSONObject();
                others.put("state", order.getIntValue("state"));
                others.put("price", order.getIntValue("price") + order.getIntValue("tip"));
                others.put("add_price_list", order.getJSONArray("add_price_list") == null
                        ? new JSONArray() : order.getJSONArray("add_price_list"));
                JSONObject driver = order.getJSONObject("driver");
                if (driver != null) {
                    others.put("driver", driver.toJSONString());
                }
                others.put("logs", order.getJSONArray("logs"));
                if (order.get("receipt") != null) {
                    others.put("receipt", order.getJSONObject("receipt").toJSONString());
                }
                if (order.getIntValue("insuranceCoverage") > 0) {
                    // the policy of an insured order, in the fields of the app's InsureInfo
                    JSONObject insure = new JSONObject();
                    insure.put("orderid", order.getString("orderid"));
                    insure.put("coverage", order.getIntValue("insuranceCoverage"));
                    insure.put("premium", order.getIntValue("insurancePremium"));
                    insure.put("imageUrl", order.getString("insuranceImage"));
                    others.put("insureInfo", insure.toJSONString());
                }
                return answer(0, "", others);
            }
            case "/v1/order/add_price": {
                JSONObject order = owned(store, uid, params.get("orderId"));
                if (order == null) {
                    return answer(404, "订单不存在", null);
                }
                com.alsalio.odin.bridge.RpcResponse added = server.orderService.priceMarkup(order.getString("orderid"),
                        parseInt(params.get("price")));
                return added.getStatus() == Services.OK ? answer(0, "", added.getBody()) : answer(added.getStatus(), added.getMessage(), null);
            }
            case "/v1/user/get_list_driver_group_share": {
                // The driver groups the user owns, a page of them after skip.
                JSONArray list = new JSONArray();
                int total = 0;
                int skip = parseInt(params.get("skip"));
                int limit = params.containsKey("limit") ? parseInt(params.get("limit")) : 20;
                synchronized (store.groups) {
                    for (JSONObject group : store.groups.values()) {
                        if (uid.equals(group.getString("uid"))) {
                            if (total >= skip && list.size() < limit) {
                                list.add(group);
                            }
                            total++;
                        }
                    }
                }
                JSONObject data = new JSONObject();
                data.put("total", total);
                data.put("list", list);
                return answer(0, "", data);
            }
            default: {
                String groups = GroupsServices.rest(store, user, endpoint, params);
                groups = groups != null ? groups : WalletServices.rest(store, user, endpoint, params);
                groups = groups != null ? groups : OrdersServices.rest(store, user, endpoint, params);
                groups = groups != null ? groups : HistoryServices.rest(store, endpoint, params);
                return groups != null ? groups : answer(404, "stubserver: no handler for " + path, null);
            }
        }
    }

    static String answer(int state, String msg, Object data) {
        JSONObject answer = new JSONObject();
        answer.put("state", state);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer.toJSONString();
    }

    static int parseInt(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JSONObject owned(Store store, String uid, String orderId) {
        synchronized (store.orders) {
            JSONObject order = orderId == null ? null : store.orders.get(orderId);
            return order != null && uid.equals(order.getString("uid")) ? order : null;
        }
    }

    /** The order in the fields of the app's OrderModel (the local order table). */
    static JSONObject orderModel(JSONObject order) {
        JSONObject model = new JSONObject();
        for (String key : new String[]{"orderid", "orderNumber", "uid", "state", "price", "tip", "carMode", "created",
                "updated", "publishTime", "receiveTime", "deliveryTime", "deliveryTimeType", "payType", "payMode",
                "distance", "pricePublicKey", "activityType", "warehouseNumber"}) {
            if (order.containsKey(key)) {
                model.put(key, order.get(key));
            }
        }
        model.put("type", order.getIntValue("transportType"));
        model.put("goodsName", order.getString("cargoName"));
        model.put("note", order.getString("remark"));
        model.put("goodsNum", order.getIntValue("quantity"));
        model.put("weightValue", String.valueOf(order.getDoubleValue("weight")));
        model.put("sizeValue", String.valueOf(order.getDoubleValue("volume")));
        model.put("isReceipt", order.getBooleanValue("needReceipt") ? 1 : 0);
        model.put("sideDoor", order.getBooleanValue("lateralDoor") ? 1 : 0);
        model.put("collectionAmount", order.getIntValue("collectMoney"));
        model.put("collectionFreightAmount", order.getIntValue("collectTransportPrice"));
        model.put("isNeedTakeDelivery", order.getBooleanValue("needTakeCargo") ? 1 : 0);
        model.put("isNeedDelivery", order.getBooleanValue("needGiveCargo") ? 1 : 0);
        model.put("price", order.getIntValue("price") + order.getIntValue("tip"));
        model.put("addressList", addresses(order));
        model.put("contactList", contacts(order));
        if (order.get("driver") != null) {
            model.put("driver", order.get("driver"));
        }
        return model;
    }

    /** The order in the fields of the app's OrderInfo (the api order lists). */
    static JSONObject orderInfo(JSONObject order) {
        JSONObject info = orderModel(order);
        info.put("weight", (int) Math.ceil(order.getDoubleValue("weight")));
        info.put("size", (int) Math.ceil(order.getDoubleValue("volume")));
        info.put("delivery_time", order.getIntValue("deliveryTime"));
        JSONObject driver = order.getJSONObject("driver");
        if (driver != null) {
            JSONObject driverInfo = new JSONObject();
            driverInfo.put("username", driver.getString("driverName"));
            driverInfo.put("carNumber", driver.getString("carNumber"));
            info.put("driverInfo", driverInfo);
        }
        info.remove("driver");
        return info;
    }

    static JSONArray addresses(JSONObject order) {
        JSONArray list = new JSONArray();
        JSONArray nodes = order.getJSONArray("addressList");
        for (int i = 0; nodes != null && i < nodes.size(); i++) {
            JSONObject node = nodes.getJSONObject(i);
            JSONObject address = new JSONObject();
            address.put("id", i);
            address.put("name", node.getString("addressName"));
            address.put("address", node.getString("fullAddress"));
            address.put("location", node.getJSONObject("position"));
            list.add(address);
        }
        return list;
    }

    static JSONArray contacts(JSONObject order) {
        JSONArray list = new JSONArray();
        JSONArray nodes = order.getJSONArray("addressList");
        for (int i = 0; nodes != null && i < nodes.size(); i++) {
            JSONObject node = nodes.getJSONObject(i);
            if (node.getString("phone") != null) {
                JSONObject contact = new JSONObject();
                contact.put("id", i);
                contact.put("name", node.getString("contacts"));
                contact.put("phoneNumber", node.getString("phone"));
                list.add(contact);
            }
        }
        return list;
    }
}
