package com.alsalio.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alsalio.normandie.entity.InsureInfo;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.service.user.api.entities.Contact;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The calls of choosing addresses and publishing an order beyond Services.Orders: the groups an
 * order can be appointed to, the insurance levels, the user's common contacts, the voice quick
 * order (REST: upload the voice, publish it, confirm it at its price).
 */
final class PublishServices {

    private PublishServices() {
    }

    /**
     * simpleGroupService.getGroupDispatchInfoList: the user's own and shared groups (groupList)
     * that hold a driver of the car mode (transType 1 with carMode > 0; any driver otherwise),
     * "num" counting those drivers.
     */
    static JSONArray dispatchGroups(Store store, String uid, JSONObject params) {
        int carMode = params.getIntValue("transType") == 1 ? params.getIntValue("carMode") : 0;
        JSONArray groups = new JSONArray();
        for (JSONObject group : GroupsServices.groupList(store, uid).toJavaList(JSONObject.class)) {
            int fitting = 0;
            synchronized (store.groups) {
                for (Object phone : GroupsServices.list(store.groups.get(group.getString("groupId")), "drivers")) {
                    JSONObject driver = GroupsServices.driverByPhone(store, (String) phone);
                    if (driver != null && (carMode <= 0 || driver.getIntValue("carMode") == carMode)) {
                        fitting++;
                    }
                }
            }
            if (fitting > 0) {
                group.put("num", fitting);
                groups.add(group);
            }
        }
        return groups;
    }

    /** InsuranceService: the insurance levels (seed "insuranceLevels"), lowest coverage first. */
    static class Insurance {
        final Store store;

        Insurance(Store store) {
            this.store = store;
        }

        public RpcResponse getInsuranceLevelData() {
            List<InsureInfo> levels = new ArrayList<>();
            for (JSONObject level : store.seedList("insuranceLevels").toJavaList(JSONObject.class)) {
                levels.add(level.toJavaObject(InsureInfo.class));
            }
            levels.sort((a, b) -> Long.compare(a.getCoverage(), b.getCoverage()));
            return Services.ok(levels);
        }
    }

    /**
     * ContactService: the user's 常用联系人, kept as the user's "contacts" ({id, name, phoneNumber,
     * address (AddressEntity JSON), note, lat, lng}); a contact needs a name, a phone and an address.
     */
    static class Contacts {
        final Store store;

        Contacts(Store store) {
            this.store = store;
        }

        public RpcResponse addContact(Contact contact) {
            return save(contact, true);
        }

        public RpcResponse updateContact(Contact contact) {
            return save(contact, false);
        }

        private RpcResponse save(Contact contact, boolean add) {
            JSONObject user = store.caller();
            if (user == null) {
                return Services.notSignedIn();
            }
            if (contact == null || isEmpty(contact.name) || isEmpty(contact.phoneNumber)) {
                return Services.fail(400, "联系人姓名和电话不能为空");
            }
            JSONObject address = isEmpty(contact.address) ? null : JSON.parseObject(contact.address);
            if (address == null || isEmpty(address.getString("address"))) {
                return Services.fail(400, "请选择联系人地址");
            }
            synchronized (store) {
                JSONArray contacts = GroupsServices.list(user, "contacts");
                JSONObject saved = null;
                for (int i = 0; !add && i < contacts.size(); i++) {
                    if (contacts.getJSONObject(i).getString("id").equals(contact.id)) {
                        saved = contacts.getJSONObject(i);
                    }
                }
                if (!add && saved == null) {
                    return Services.fail(404, "联系人不存在");
                }
                JSONObject input = (JSONObject) JSON.toJSON(contact);
                if (add) {
                    input.put("id", store.nextKey(""));
                    contacts.add(input);
                } else {
                    saved.putAll(input);
                }
                return Services.ok(add ? input.getString("id") : Boolean.TRUE);
            }
        }

        private static boolean isEmpty(String text) {
            return text == null || text.trim().isEmpty();
        }
    }

    /**
     * The fields of a multipart/form-data body; a part's bytes as ISO-8859-1 text (a file part
     * under its field name, e.g. "file").
     */
    static Map<String, String> multipart(String type, byte[] body) {
        Map<String, String> fields = new LinkedHashMap<>();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String value = part.substring(head + 4);
            fields.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                    value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return fields;
    }

    /** The voice quick order's REST calls; null for another path. */
    static String rest(StubServer server, String path, Map<String, String> params, HttpExchange exchange) {
        if (!path.equals("/v1/order/upload_order_voice") && !path.equals("/v1/order/publish_quick_order")
                && !path.equals("/v1/order/quick_mode_pay")) {
            return null;
        }
        Store store = server.store;
        JSONObject user = store.caller();
        if (user == null) {
            return Rest.answer(Services.TOKEN_EXPIRED, "登录已过期,请重新登录", null);
        }
        String uid = user.getString("id");
        switch (path) {
            case "/v1/order/upload_order_voice": {
                String voice = params.get("file");
                if (voice == null || voice.isEmpty()) {
                    return Rest.answer(400, "语音文件为空", null);
                }
                String key = "voice/" + uid + "-" + store.nextKey("") + ".amr";
                synchronized (server.files) {
                    server.files.put(key, voice.getBytes(StandardCharsets.ISO_8859_1));
                }
                String host = exchange.getRequestHeaders().getFirst("Host");
                JSONObject data = new JSONObject();
                data.put("url", "http://" + (host != null ? host : "127.0.0.1:" + server.getPort()) + "/oss/" + key);
                return Rest.answer(0, "", data);
            }
            case "/v1/order/publish_quick_order": {
                String url = params.getOrDefault("voiceUrl", "");
                boolean uploaded;
                synchronized (server.files) {
                    uploaded = url.contains("/oss/") && server.files.containsKey(url.substring(url.indexOf("/oss/") + 5));
                }
                if (!uploaded) {
                    return Rest.answer(400, "语音不存在,请重新录音", null);
                }
                Object origin = params.get("originAddress") == null ? null : JSON.parse(params.get("originAddress"));
                JSONArray addresses = origin instanceof JSONArray ? (JSONArray) origin : new JSONArray();
                if (origin instanceof JSONObject) {
                    addresses.add(origin);
                }
                if (addresses.isEmpty()) {
                    return Rest.answer(400, "装货地址不能为空", null);
                }
                JSONObject order = new JSONObject();
                order.put("orderid", store.nextKey(""));
                order.put("uid", uid);
                order.put("publishMode", 11);
                order.put("voiceFileURI", url);
                order.put("carMode", Rest.parseInt(params.get("carMode")));
                order.put("addressList", addresses);
                order.put("price", 0);
                order.put("created", Store.now());
                synchronized (store.orders) {
                    store.orders.put(order.getString("orderid"), order);
                }
                store.changeState(order, 1, null);
                JSONObject data = new JSONObject();
                data.put("orderid", order.getString("orderid"));
                return Rest.answer(0, "", data);
            }
            default: {
                // quick_mode_pay: the voice order is confirmed once, at its price, paid from the balance (held until signed)
                JSONObject order;
                synchronized (store.orders) {
                    order = store.orders.get(params.get("orderid"));
                }
                if (order == null || !uid.equals(order.getString("uid")) || order.getIntValue("publishMode") != 11) {
                    return Rest.answer(404, "订单不存在", null);
                }
                synchronized (store) {
                    if (order.getBooleanValue("quickConfirmed")) {
                        return Rest.answer(400, "订单已确认", null);
                    }
                    if (store.wallets.getOrDefault(uid, 0) - store.frozen(uid) < order.getIntValue("price")) {
                        return Rest.answer(402, "余额不足,请先充值", null);
                    }
                    order.put("payType", 1);
                    order.put("quickConfirmed", true);
                }
                return Rest.answer(0, "", null);
            }
        }
    }
}
