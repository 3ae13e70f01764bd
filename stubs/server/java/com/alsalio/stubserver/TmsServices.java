package com.alsalio.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The TMS side (物流公司运单系统, POST /tms/api): the logistics companies, their customers (a phone
 * per company) and their waybills with logs. The companies bill the waybills on their own side,
 * which the hook /_stub/tms_waybill stands for; the app lists, searches and reads them. The TMS
 * knows the customer by the phone in the request (the app sends no token there).
 */
final class TmsServices {

    /** order status -> its name (0 正常 ... 4 收货). */
    static final String[] STATUS_NAMES = {"正常", "重发订单", "退件", "中转件交货", "收货"};

    private TmsServices() {
    }

    static final class Tms {
        private static final Map<Store, Tms> ALL = new WeakHashMap<>();

        final Store store;
        /** company name -> {cid, oid, companyName}. */
        final Map<String, JSONObject> companies = new LinkedHashMap<>();
        /** Customers {id, cid, phone, name}: one per company and phone. */
        final List<JSONObject> customers = new ArrayList<>();
        /** Waybills, oldest first (fields of the app's NKTMSOrderListDTO / OrderModel, plus collect and collectSent). */
        final List<JSONObject> waybills = new ArrayList<>();
        /** Log entries {id, orderId, cid, oid, content, type, created, updated}, oldest first. */
        final List<JSONObject> logs = new ArrayList<>();

        private Tms(Store store) {
            this.store = store;
        }

        static synchronized Tms of(Store store) {
            return ALL.computeIfAbsent(store, Tms::new);
        }

        /** One TMS call: form service, params (JSON) and companyId (left out for all companies). */
        synchronized String call(Map<String, String> form) {
            String service = form.getOrDefault("service", "");
            JSONObject params = JSON.parseObject(form.getOrDefault("params", "{}"));
            int companyId = Integer.parseInt(form.getOrDefault("companyId", "-1"));
            Object data;
            switch (service) {
                case "customer.queryCustomerByPhone": {
                    JSONArray list = new JSONArray();
                    for (JSONObject customer : customers) {
                        if (customer.getString("phone").equals(params.getString("phone"))) {
                            JSONObject company = companyOf(customer.getIntValue("cid"));
                            JSONObject match = new JSONObject();
                            match.put("id", customer.getIntValue("id"));
                            match.put("cid", company.getIntValue("cid"));
                            match.put("oid", company.getIntValue("oid"));
                            match.put("companyName", company.getString("companyName"));
                            list.add(match);
                        }
                    }
                    data = list;
                    break;
                }
                case "order.query": {
                    String consigner = params.getString("consignerPhone");
                    String consignee = params.getString("consigneePhone");
                    String phone = params.getString("customerPhone");
                    int status = params.getIntValue("status");
                    List<JSONObject> found = new ArrayList<>();
                    for (JSONObject bill : ofCompany(companyId)) {
                        boolean party = consigner != null ? consigner.equals(bill.getString("consignerPhone"))
                                : consignee != null ? consignee.equals(bill.getString("consigneePhone"))
                                : phone != null && (phone.equals(bill.getString("consignerPhone")) || phone.equals(bill.getString("consigneePhone")));
                        if (party && (status == 0 || bill.getIntValue("status") == status)) {
                            found.add(bill);
                        }
                    }
                    data = page(found, params);
                    break;
                }
                case "order.query.keyword": {
                    String keyword = params.getString("keyword") == null ? "" : params.getString("keyword").trim();
                    String phone = params.getString("customerPhone");
                    List<JSONObject> found = new ArrayList<>();
                    for (JSONObject bill : ofCompany(companyId)) {
                        boolean party = phone != null && (phone.equals(bill.getString("consignerPhone")) || phone.equals(bill.getString("consigneePhone")));
                        boolean match = false;
                        for (String key : new String[]{"number", "cargoName", "consignerName", "consignerPhone", "consigneeName", "consigneePhone"}) {
                            match |= bill.getString(key) != null && bill.getString(key).contains(keyword);
                        }
                        if (party && match) {
                            found.add(bill);
                        }
                    }
                    data = page(found, params);
                    break;
                }
                case "financeApply.queryCollectIsSend": {
                    List<JSONObject> found = new ArrayList<>();
                    for (JSONObject bill : ofCompany(companyId)) {
                        if (bill.getIntValue("consignerId") == params.getIntValue("consignerId") && bill.getBooleanValue("collectSent")) {
                            found.add(bill);
                        }
                    }
                    data = page(found, params);
                    break;
                }
                case "order.queryByNumber": {
                    JSONObject bill = null;
                    for (JSONObject one : ofCompany(companyId)) {
                        if (one.getString("number").equals(params.getString("orderNumber"))) {
                            bill = one;
                        }
                    }
                    if (bill == null) {
                        return answer(404, "运单不存在", null, service);
                    }
                    data = detail(bill);
                    break;
                }
                case "order.log.query": {
                    JSONArray list = new JSONArray();
                    for (int i = logs.size() - 1; i >= 0; i--) {
                        JSONObject log = logs.get(i);
                        if (log.getIntValue("orderId") == params.getIntValue("orderId") && log.getIntValue("type") == params.getIntValue("type")
                                && (companyId < 0 || log.getIntValue("cid") == companyId)) {
                            list.add(log);
                        }
                    }
                    data = list;
                    break;
                }
                default:
                    return answer(501, "stubserver: no handler for TMS service " + service + " " + params, null, service);
            }
            return answer(200, "", data, service);
        }

        /** The answer {status, message, data, body:{service: data}}: NKTMS requests read data, KTMS ones body. */
        static String answer(int status, String message, Object data, String service) {
            JSONObject answer = new JSONObject();
            answer.put("status", status);
            answer.put("message", message);
            if (status == 200) {
                JSONObject body = new JSONObject();
                body.put(service, data);
                answer.put("data", data);
                answer.put("body", body);
            }
            return answer.toJSONString();
        }

        JSONObject companyOf(int cid) {
            for (JSONObject company : companies.values()) {
                if (company.getIntValue("cid") == cid) {
                    return company;
                }
            }
            return null;
        }

        /** The company's waybills newest first (all companies' for a negative id). */
        List<JSONObject> ofCompany(int cid) {
            List<JSONObject> list = new ArrayList<>();
            for (int i = waybills.size() - 1; i >= 0; i--) {
                if (cid < 0 || waybills.get(i).getIntValue("cid") == cid) {
                    list.add(waybills.get(i));
                }
            }
            return list;
        }

        /** {items, total}: the page (from 1) of the given size (20 when unset). */
        static JSONObject page(List<JSONObject> found, JSONObject params) {
            int size = params.getIntValue("size") <= 0 ? 20 : params.getIntValue("size");
            int from = Math.max(0, params.getIntValue("page") - 1) * size;
            JSONObject page = new JSONObject();
            page.put("items", new JSONArray(new ArrayList<Object>(found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())))));
            page.put("total", found.size());
            return page;
        }

        /** OrderDetail {order, cargos, orderFee}; the collected payment counts as paid once it was sent. */
        static JSONObject detail(JSONObject bill) {
            JSONObject cargo = new JSONObject();
            cargo.put("orderId", bill.get("id"));
            cargo.put("cid", bill.get("cid"));
            cargo.put("oid", bill.get("oid"));
            cargo.put("name", bill.get("cargoName"));
            cargo.put("quantity", bill.getIntValue("quantity"));
            cargo.put("weight", bill.getDoubleValue("weight"));
            cargo.put("volume", bill.getDoubleValue("volume"));
            cargo.put("unitPrice", bill.getIntValue("quantity") > 0 ? bill.getDoubleValue("totalFreight") / bill.getIntValue("quantity") : 0);
            cargo.put("unitValue", 1);
            cargo.put("overpack", bill.getString("overpack"));
            JSONObject fee = new JSONObject();
            fee.put("orderId", bill.get("id"));
            fee.put("cid", bill.get("cid"));
            fee.put("oid", bill.get("oid"));
            for (String key : new String[]{"totalFreight", "actualFreight", "freight"}) {
                fee.put(key, bill.getDoubleValue("totalFreight"));
            }
            fee.put("collectFee", bill.getDoubleValue("collect"));
            fee.put("paymentCollect", bill.getBooleanValue("collectSent") ? bill.getDoubleValue("collect") : 0);
            fee.put("paymentType", bill.getIntValue("paymentType"));
            fee.put("deliveryType", bill.getIntValue("deliveryType"));
            JSONObject detail = new JSONObject();
            detail.put("order", bill);
            detail.put("cargos", new JSONArray(Collections.singletonList(cargo)));
            detail.put("orderFee", fee);
            return detail;
        }

        /**
         * /_stub/tms_waybill: the company (by name) bills a waybill: company, consigner, consignerName,
         * consignee, consigneeName, from, to, cargo, quantity, weight, volume, pack, freight, collect,
         * payType, deliveryType, receipts; both phones become its customers. With number= instead, a
         * step of that waybill: status= (and its log), log= (the log's text), paidOut=1 (the collected
         * payment sent to the consigner).
         */
        synchronized String control(Map<String, String> p) {
            JSONObject answer = new JSONObject();
            if (p.containsKey("number")) {
                JSONObject bill = null;
                for (JSONObject one : waybills) {
                    bill = one.getString("number").equals(p.get("number")) ? one : bill;
                }
                if (bill == null) {
                    answer.put("state", 404);
                    answer.put("msg", "运单不存在");
                    return answer.toJSONString();
                }
                if (p.containsKey("status")) {
                    bill.put("status", Integer.parseInt(p.get("status")));
                    bill.put("statusName", STATUS_NAMES[bill.getIntValue("status")]);
                }
                if ("1".equals(p.get("paidOut"))) {
                    bill.put("collectSent", true);
                    bill.put("fundConfirmTimeApp", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                }
                bill.put("updated", System.currentTimeMillis());
                log(bill, p.getOrDefault("log", p.containsKey("status") ? bill.getString("statusName")
                        : "代收货款" + bill.getDoubleValue("collect") + "元已放款"));
                answer.put("state", 0);
                answer.put("data", bill.getString("number"));
                return answer.toJSONString();
            }
            String name = p.getOrDefault("company", "").trim();
            if (name.isEmpty() || p.get("consigner") == null || p.get("consignee") == null) {
                answer.put("state", 400);
                answer.put("msg", "company, consigner and consignee are needed");
                return answer.toJSONString();
            }
            JSONObject company = companies.computeIfAbsent(name, n -> {
                JSONObject made = new JSONObject();
                made.put("cid", 100 + companies.size() + 1);
                made.put("oid", made.getIntValue("cid"));
                made.put("companyName", n);
                return made;
            });
            JSONObject bill = new JSONObject();
            bill.put("id", store.sequence.incrementAndGet());
            bill.put("cid", company.getIntValue("cid"));
            bill.put("oid", company.getIntValue("oid"));
            bill.put("belongOid", company.getIntValue("oid"));
            bill.put("ename", name);
            bill.put("number", String.format("%d%08d", company.getIntValue("cid"), bill.getIntValue("id")));
            bill.put("status", 0);
            bill.put("statusName", STATUS_NAMES[0]);
            for (String side : new String[]{"consigner", "consignee"}) {
                JSONObject customer = customer(company.getIntValue("cid"), p.get(side), p.getOrDefault(side + "Name", p.get(side)));
                bill.put(side + "Id", customer.getIntValue("id"));
                bill.put(side + "Name", customer.getString("name"));
                bill.put(side + "Phone", customer.getString("phone"));
                bill.put(side + "Address", p.getOrDefault(side + "Address", ""));
            }
            bill.put("sourceStation", p.getOrDefault("from", ""));
            bill.put("targetStation", p.getOrDefault("to", ""));
            bill.put("cargoName", p.getOrDefault("cargo", "货物"));
            bill.put("quantity", Integer.parseInt(p.getOrDefault("quantity", "1")));
            bill.put("weight", Double.parseDouble(p.getOrDefault("weight", "0")));
            bill.put("volume", Double.parseDouble(p.getOrDefault("volume", "0")));
            bill.put("overpack", p.getOrDefault("pack", ""));
            bill.put("totalFreight", Double.parseDouble(p.getOrDefault("freight", "0")));
            bill.put("collect", Double.parseDouble(p.getOrDefault("collect", "0")));
            bill.put("collectSent", false);
            bill.put("paymentType", Integer.parseInt(p.getOrDefault("payType", "1")));
            bill.put("deliveryType", Integer.parseInt(p.getOrDefault("deliveryType", "1")));
            bill.put("receiptNumber", Integer.parseInt(p.getOrDefault("receipts", "0")));
            bill.put("waitDelivery", 0);
            bill.put("canceled", false);
            bill.put("comments", p.getOrDefault("comments", ""));
            bill.put("created", System.currentTimeMillis());
            bill.put("updated", bill.getLongValue("created"));
            bill.put("publishDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            waybills.add(bill);
            log(bill, name + "已受理托运,货物已揽收");
            answer.put("state", 0);
            answer.put("data", bill.getString("number"));
            return answer.toJSONString();
        }

        JSONObject customer(int cid, String phone, String name) {
            for (JSONObject customer : customers) {
                if (customer.getIntValue("cid") == cid && customer.getString("phone").equals(phone)) {
                    return customer;
                }
            }
            JSONObject customer = new JSONObject();
            customer.put("id", store.sequence.incrementAndGet());
            customer.put("cid", cid);
            customer.put("phone", phone);
            customer.put("name", name);
            customers.add(customer);
            return customer;
        }

        /** A log entry of the client kind (type 1), which the app's customers see. */
        void log(JSONObject bill, String content) {
            JSONObject log = new JSONObject();
            log.put("id", store.sequence.incrementAndGet());
            log.put("orderId", bill.getIntValue("id"));
            log.put("cid", bill.getIntValue("cid"));
            log.put("oid", bill.getIntValue("oid"));
            log.put("content", content);
            log.put("type", 1);
            log.put("created", System.currentTimeMillis());
            log.put("updated", log.getLongValue("created"));
            logs.add(log);
        }
    }
}
