package com.alsalio.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.dedicated.dto.DeliveryJobHistoryDTO;
import com.alsalio.odin.bridge.order.dto.request.ReceiptRequestDTO;
import com.alsalio.service.order.bean.WaitTimeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An order's receipt (the photos of the delivery, the shipper's confirmation or appeal), its
 * bill attachments and wait times, the driver's track, and the runs (delivery jobs) of the
 * caller's lines with their status. The receipt lives on the order: "receiptImages" (URLs of
 * files uploaded to /oss/), "receiptConfirmed", "receiptAppealed"; the track in "trace"
 * ([{latitude, longitude, created}], added by /_stub/driver_position); a run's status in the
 * line's "jobStatus".
 */
final class HistoryServices {

    /** Order log states of the receipt: confirmed by the shipper, appealed by the shipper. */
    static final int STATE_RECEIPT_CONFIRMED = 60;
    static final int STATE_RECEIPT_APPEALED = 61;

    private HistoryServices() {
    }

    /** The order by id when the caller owns it or runs the line it was placed on; else null. */
    static JSONObject visible(Store store, String orderId) {
        JSONObject user = store.caller();
        JSONObject order;
        synchronized (store.orders) {
            order = orderId == null || user == null ? null : store.orders.get(orderId);
        }
        if (order == null || user.getString("id").equals(order.getString("uid"))) {
            return order;
        }
        String line = order.getString("specialLineId") != null ? order.getString("specialLineId") : order.getString("deliveryJobId");
        return LinesServices.ownLine(store, user, line) != null ? order : null;
    }

    static RpcResponse missing(Store store) {
        return store.caller() == null ? Services.notSignedIn() : Services.fail(404, "订单不存在");
    }

    // ---- the receipt (OrderService) ----

    /** submitReceipt: 1 to 4 photos uploaded to this server's /oss/ of a taken order become its receipt. */
    static RpcResponse submitReceipt(Store store, ReceiptRequestDTO dto) {
        JSONObject order = visible(store, dto == null ? null : dto.getOrderId());
        if (order == null) {
            return missing(store);
        }
        List<String> urls = dto.getImageUrls();
        if (urls == null || urls.isEmpty() || urls.size() > 4) {
            return Services.fail(400, "请上传1至4张回单照片");
        }
        for (String url : urls) {
            if (url == null || !url.contains("/oss/")) {
                return Services.fail(400, "回单照片未上传");
            }
        }
        synchronized (store.orders) {
            if (order.getIntValue("state") < 2) {
                return Services.fail(400, "订单尚未接单,不能上传回单");
            }
            order.put("receiptImages", new JSONArray(new ArrayList<>(urls)));
            order.put("receiptTime", Store.now());
        }
        return Services.ok(true);
    }

    /** completeReceipt (confirm) / submitComplaint (appeal): the shipper's answer to the receipt of a finished order. */
    static RpcResponse answerReceipt(Store store, ReceiptRequestDTO dto, boolean confirm) {
        JSONObject order = dto == null ? null : OrdersServices.own(store, dto.getOrderId());
        if (order == null) {
            return missing(store);
        }
        synchronized (store.orders) {
            if (order.getIntValue("state") != 4 || !order.getBooleanValue("needReceipt")) {
                return Services.fail(400, "订单未完成或无需回单");
            }
            if (order.getBooleanValue("receiptConfirmed") || !confirm && order.getBooleanValue("receiptAppealed")) {
                return Services.fail(400, order.getBooleanValue("receiptConfirmed") ? "回单已确认" : "回单申诉已提交");
            }
            order.put(confirm ? "receiptConfirmed" : "receiptAppealed", true);
            JSONObject log = new JSONObject();
            log.put("state", confirm ? STATE_RECEIPT_CONFIRMED : STATE_RECEIPT_APPEALED);
            log.put("created", Store.now());
            order.getJSONArray("logs").add(log);
        }
        return Services.ok(true);
    }

    /** AddressWaitTimeService: the driver's wait at the pickup (address 0), as /_stub/wait set it. */
    static class WaitTimes {
        final Store store;

        WaitTimes(Store store) {
            this.store = store;
        }

        public List<WaitTimeInfo> getAllWaitTime(String orderId) {
            List<WaitTimeInfo> list = new ArrayList<>();
            JSONObject order = visible(store, orderId);
            if (order != null && order.getIntValue("waitMinutes") > 0) {
                WaitTimeInfo info = new WaitTimeInfo();
                info.setOrderid(orderId);
                info.setAddressId(0);
                info.setWaitTime(order.getIntValue("waitMinutes") * 60L);
                list.add(info);
            }
            return list;
        }
    }

    // ---- REST ----

    /** The bill's attachments, the driver's track and current position; null for another path. */
    static String rest(Store store, String endpoint, Map<String, String> params) {
        switch (endpoint) {
            case "/v1/order/get_attachments": {
                JSONObject order = visible(store, params.get("id"));
                if (order == null) {
                    return Rest.answer(404, "订单不存在", null);
                }
                // The bill reads "attachments" beside state and msg.
                JSONArray attachments = new JSONArray();
                for (Object url : order.getJSONArray("receiptImages") == null ? new JSONArray() : order.getJSONArray("receiptImages")) {
                    attachments.add(new JSONObject().fluentPut("addr", url));
                }
                JSONObject answer = JSON.parseObject(Rest.answer(0, "", null));
                answer.put("attachments", attachments);
                return answer.toJSONString();
            }
            case "/v1/user/get_order_driver_path":
            case "/v1/user/get_order_driver_cur_path": {
                JSONObject order = visible(store, params.get("orderId"));
                if (order == null) {
                    return Rest.answer(404, "订单不存在", null);
                }
                JSONArray trace = order.getJSONArray("trace") == null ? new JSONArray() : order.getJSONArray("trace");
                if (endpoint.endsWith("cur_path")) {
                    JSONObject last = trace.isEmpty() ? null : trace.getJSONObject(trace.size() - 1);
                    return Rest.answer(0, "", last == null ? null
                            : new JSONObject().fluentPut("lat", last.get("latitude")).fluentPut("lng", last.get("longitude")));
                }
                int limit = Rest.parseInt(params.get("limit"));
                return Rest.answer(0, "", limit > 0 && trace.size() > limit ? trace.subList(trace.size() - limit, trace.size()) : trace);
            }
            case "/v1/order/complain_receipt_route": {
                // 1 files a complaint about a receipt not received (one to seven days after it was
                // sent), 2 withdraws the open one, which closes it
                JSONObject order = OrdersServices.own(store, params.get("orderId"));
                JSONObject receipt = order == null ? null : order.getJSONObject("receipt");
                if (receipt == null) {
                    return Rest.answer(order == null ? 404 : 400, order == null ? "订单不存在" : "回单尚未送出", null);
                }
                int state = Rest.parseInt(params.get("complainState"));
                long since = Store.now() - receipt.getLongValue("deliveryTime");
                synchronized (store.orders) {
                    if (state == 1 && receipt.getIntValue("complainState") == 0 && since > 86400 && since < 7 * 86400) {
                        receipt.put("complainSubmitTime", Store.now());
                    } else if (state == 2 && receipt.getIntValue("complainState") == 1) {
                        receipt.put("complainFinishTime", Store.now());
                    } else {
                        return Rest.answer(400, "回单当前不能投诉", null);
                    }
                    receipt.put("complainState", state);
                }
                return Rest.answer(0, "", receipt);
            }
            default:
                return null;
        }
    }

    /** /_stub/driver_position?orderid=&lat=&lng=: the driver of a taken, not yet signed order reports where he is. */
    static boolean driverPosition(Store store, Map<String, String> params) {
        JSONObject order;
        synchronized (store.orders) {
            order = store.orders.get(params.get("orderid"));
            if (order == null || order.getIntValue("state") < 2 || order.getIntValue("state") > 3) {
                return false;
            }
            if (order.getJSONArray("trace") == null) {
                order.put("trace", new JSONArray());
            }
            JSONObject point = new JSONObject();
            point.put("latitude", Double.parseDouble(params.get("lat")));
            point.put("longitude", Double.parseDouble(params.get("lng")));
            point.put("created", Store.now());
            order.getJSONArray("trace").add(point);
        }
        return true;
    }

    /** /_stub/order_receipt?orderid=&deliveryType=&barCode=&expressNO=&days=: the driver sent a signed order's receipt. */
    static boolean receiptSent(Store store, Map<String, String> params) {
        synchronized (store.orders) {
            JSONObject order = store.orders.get(params.get("orderid"));
            if (order == null || order.getIntValue("state") != 4 || !order.getBooleanValue("needReceipt")) {
                return false;
            }
            JSONObject receipt = new JSONObject();
            receipt.put("deliveryType", Rest.parseInt(params.get("deliveryType")));
            receipt.put("barCode", params.getOrDefault("barCode", ""));
            receipt.put("expressNO", params.getOrDefault("expressNO", ""));
            receipt.put("deliveryTime", Store.now() - Rest.parseInt(params.get("days")) * 86400);
            receipt.put("complainState", 0);
            order.put("receipt", receipt);
        }
        return true;
    }

    // ---- the runs of the caller's lines (DedicatedService) ----

    /** 0 waiting to depart, 1 departure time reached (to be loaded), 2 on the road, 3 arrived. */
    static int operate(JSONObject line) {
        return line.containsKey("jobStatus") ? line.getIntValue("jobStatus") : Store.now() < line.getIntValue("departureTime") ? 0 : 1;
    }

    /** getDeliveryJobHistoryList(start, length): the caller's runs, latest departure first, with their orders' count and freight. */
    static RpcResponse jobHistory(Store store, int start, int length) {
        JSONObject user = store.caller();
        if (user == null) {
            return Services.notSignedIn();
        }
        List<JSONObject> lines = LinesServices.linesOf(store, user.getString("id"));
        lines.sort((a, b) -> b.getIntValue("departureTime") - a.getIntValue("departureTime"));
        List<DeliveryJobHistoryDTO> list = new ArrayList<>();
        for (JSONObject line : lines.subList(Math.min(Math.max(0, start), lines.size()), Math.min(Math.max(0, start) + Math.max(0, length), lines.size()))) {
            JSONObject job = new JSONObject();
            job.put("specialLineId", line.getString("specialLineId"));
            job.put("deliveryJobId", line.getString("deliveryJobId"));
            job.put("sourcePosition", line.get("sourceAddress"));
            job.put("targetPosition", line.get("targetAddress"));
            job.put("departureTime", line.getIntValue("departureTime"));
            JSONObject driver = line.getJSONObject("driver");
            if (driver != null) {
                job.put("driverName", driver.getString("username"));
                job.put("driverUid", driver.getString("uid"));
                job.put("carNumber", driver.getString("carNumber"));
            }
            int orders = 0;
            int freight = 0;
            for (JSONObject order : LinesServices.ordersOf(store, line)) {
                if (order.getIntValue("state") != 0) {
                    orders++;
                    freight += order.getIntValue("price") + order.getIntValue("tip");
                }
            }
            job.put("orderTotal", orders);
            job.put("priceTotal", freight);
            job.put("operate", operate(line));
            list.add(job.toJavaObject(DeliveryJobHistoryDTO.class));
        }
        return Services.ok(list);
    }

    /** changeDeliveryJobStatus: 2 loaded and on the road (from 1), 3 arrived (from 2); true when done. */
    static RpcResponse jobStatus(Store store, String deliveryJobId, int status) {
        JSONObject user = store.caller();
        if (user == null) {
            return Services.notSignedIn();
        }
        JSONObject line = LinesServices.ownLine(store, user, deliveryJobId);
        if (line == null || !line.getString("deliveryJobId").equals(deliveryJobId)) {
            return Services.fail(404, "车次不存在");
        }
        synchronized (store.specialLines) {
            if ((status != 2 && status != 3) || operate(line) != status - 1) {
                return Services.fail(400, "车次当前状态不能修改");
            }
            line.put("jobStatus", status);
        }
        return Services.ok(true);
    }
}
