package com.alsalio.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alsalio.odin.bridge.RpcResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The push side of the backend: the KDMessages sent to each user over MQTT (/push/&lt;uid&gt;) and
 * their receipts (those not receipted are the offline messages), the users' feedback
 * (/v1/suggest) and the users they invited (/v1/user/get_invited_list_share).
 */
final class PushServices {

    private PushServices() {
    }

    /**
     * odin DispatchService with the receipts of pushed messages: every message the server
     * pushes is kept (messageId -> {uid, name, received}) until the user's receipt marks it.
     */
    static class Gate extends Services.Dispatch {
        final Map<String, JSONObject> sent = new LinkedHashMap<>();
        /** uid -> the user's feedback {time, content, status}, oldest first. */
        final Map<String, JSONArray> advices = new LinkedHashMap<>();

        Gate(Store store) {
            super(store);
        }

        /** Keeps a message the server pushes to the user. */
        void sent(String uid, JSONObject message) {
            JSONObject entry = new JSONObject();
            entry.put("uid", uid);
            entry.put("name", message.getString("name"));
            entry.put("received", false);
            entry.put("message", message);
            synchronized (sent) {
                sent.put(message.getString("messageId"), entry);
            }
        }

        /** The user's receipt of a message pushed to them; a message not theirs is refused. */
        public RpcResponse receiptMessage(String sessionId, String uid, String receiptId) {
            JSONObject user = store.caller();
            if (user == null) {
                return Services.notSignedIn();
            }
            JSONObject entry;
            synchronized (sent) {
                entry = receiptId == null ? null : sent.get(receiptId);
            }
            if (entry == null || !user.getString("id").equals(entry.getString("uid"))) {
                return Services.fail(404, "消息不存在");
            }
            entry.put("received", true);
            return Services.ok(receiptId);
        }

        /**
         * The REST calls of the gate these jobs make ({state, msg, data}); null for another path.
         * /v1/suggest/add: keeps the user's feedback; /v1/suggest/getlist: a page of it, newest
         * first (skip, limit).
         */
        String rest(String path, Map<String, String> params) {
            if (path.equals(INVITED_LIST)) {
                return invited(params);
            }
            if (!path.startsWith("/v1/suggest/") && !path.equals(OFFLINE)) {
                return null;
            }
            JSONObject user = store.caller();
            if (user == null) {
                return Rest.answer(Services.TOKEN_EXPIRED, "登录已过期,请重新登录", null);
            }
            if (path.equals(OFFLINE)) {
                return offline(user.getString("id"), params.containsKey("limit") ? Rest.parseInt(params.get("limit")) : 20);
            }
            JSONArray mine;
            synchronized (advices) {
                mine = advices.computeIfAbsent(user.getString("id"), k -> new JSONArray());
            }
            synchronized (mine) {
                if (path.equals("/v1/suggest/add")) {
                    String content = params.get("content") == null ? "" : params.get("content").trim();
                    if (content.isEmpty()) {
                        return Rest.answer(400, "建议不能为空", null);
                    }
                    JSONObject advice = new JSONObject();
                    advice.put("time", Store.now());
                    advice.put("content", content);
                    advice.put("status", 0);
                    mine.add(advice);
                    return Rest.answer(0, "", mine.size());
                }
                if (path.equals("/v1/suggest/getlist")) {
                    int skip = Rest.parseInt(params.get("skip"));
                    int limit = params.containsKey("limit") ? Rest.parseInt(params.get("limit")) : 20;
                    JSONArray page = new JSONArray();
                    for (int i = mine.size() - 1 - skip; i >= 0 && page.size() < limit; i--) {
                        page.add(mine.get(i));
                    }
                    return Rest.answer(0, "", page);
                }
            }
            return null;
        }

        static final String OFFLINE = "/v1/gate/get_offline_message";
        static final String INVITED_LIST = "/v1/user/get_invited_list_share";

        /**
         * The users who registered by the caller's invitation, newest first (skip, limit):
         * {name, phone, createTime, orderCount (their signed orders)}.
         */
        String invited(Map<String, String> params) {
            JSONObject user = store.caller();
            if (user == null) {
                return Rest.answer(Services.TOKEN_EXPIRED, "登录已过期,请重新登录", null);
            }
            int skip = Rest.parseInt(params.get("skip"));
            int limit = params.containsKey("limit") ? Rest.parseInt(params.get("limit")) : 20;
            List<JSONObject> mine = new ArrayList<>();
            synchronized (store) {
                for (JSONObject other : store.users.values()) {
                    if (user.getString("id").equals(other.getString("invitedBy"))) {
                        mine.add(0, other);
                    }
                }
            }
            JSONArray page = new JSONArray();
            for (int i = skip; i < mine.size() && page.size() < limit; i++) {
                JSONObject row = new JSONObject();
                row.put("name", mine.get(i).getString("username"));
                row.put("phone", mine.get(i).getString("phone"));
                row.put("createTime", mine.get(i).getIntValue("created"));
                row.put("orderCount", store.ordersOf(mine.get(i).getString("id")).stream()
                        .filter(o -> o.getIntValue("state") == 4).count());
                page.add(row);
            }
            return Rest.answer(0, "", page);
        }

        /**
         * Hook /_stub/invite?phone=&invitee=: the invitee registers by the link of the phone's user
         * (what the invite page's other side does); a user already registered is not taken.
         */
        String invite(Map<String, String> params) {
            JSONObject inviter = params.get("phone") == null ? null : store.userOf(params.get("phone"), false);
            String invitee = params.get("invitee");
            boolean taken = invitee == null || store.userOf(invitee, false) != null;
            JSONObject answer = new JSONObject();
            answer.put("state", inviter == null ? 404 : taken ? 400 : 0);
            if (inviter != null && !taken) {
                store.userOf(invitee, true).put("invitedBy", inviter.getString("id"));
            }
            return answer.toJSONString();
        }

        /** The user's messages no receipt has marked yet (pushed while offline), oldest first, up to limit. */
        String offline(String uid, int limit) {
            JSONArray list = new JSONArray();
            synchronized (sent) {
                for (JSONObject entry : sent.values()) {
                    if (uid.equals(entry.getString("uid")) && !entry.getBooleanValue("received") && list.size() < limit) {
                        list.add(entry.getJSONObject("message"));
                    }
                }
            }
            return Rest.answer(0, "", list);
        }

        /**
         * Hooks: /_stub/push?phone=&name=&body=&hasNotify= publishes a KDMessage to the user (what
         * the backend's other sides send: system, group, user state messages);
         * /_stub/push_receipts?phone= lists {messageId, name, received} of the user's messages.
         */
        String control(StubServer server, String path, Map<String, String> params) {
            JSONObject user = params.get("phone") == null ? null : store.userOf(params.get("phone"), false);
            JSONObject answer = new JSONObject();
            if (user == null) {
                answer.put("state", 404);
                answer.put("msg", "用户不存在");
                return answer.toJSONString();
            }
            String uid = user.getString("id");
            answer.put("state", 0);
            if (path.equals("/_stub/push")) {
                JSONObject message = server.message(uid, params.getOrDefault("name", "SystemMessage"),
                        JSON.parseObject(params.getOrDefault("body", "{}")).toJSONString());
                message.put("hasNotify", !"false".equals(params.get("hasNotify")));
                sent(uid, message);
                server.publish("/push/" + uid, message.toJSONString());
                answer.put("data", message.getString("messageId"));
            } else {
                JSONArray list = new JSONArray();
                synchronized (sent) {
                    for (Map.Entry<String, JSONObject> e : sent.entrySet()) {
                        if (uid.equals(e.getValue().getString("uid"))) {
                            JSONObject item = new JSONObject(new LinkedHashMap<>(e.getValue()));
                            item.put("messageId", e.getKey());
                            item.remove("message");
                            list.add(item);
                        }
                    }
                }
                answer.put("data", list);
            }
            return answer.toJSONString();
        }
    }
}
