package com.alsalio.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.dedicated.dto.SpecialLineConfigDTO;
import com.alsalio.odin.bridge.dedicated.dto.request.SpecialLineConfigRequestDTO;

import java.util.Map;

/**
 * Driver groups beyond create/edit/remove (StubServer.groupCall): their drivers (seed "drivers",
 * found by phone), the shippers a group is shared with (joined by the owner's phone, quit by the
 * user, removed by the owner). A group keeps "drivers" (driver uids) and "shares"
 * ({uid, userid, username, shareId, shareStatus}). The user's carriers (seed "carriers") are
 * the user's "carriers" (their uids).
 */
final class GroupsServices {

    private GroupsServices() {
    }

    static JSONArray list(JSONObject group, String key) {
        if (group.getJSONArray(key) == null) {
            group.put(key, new JSONArray());
        }
        return group.getJSONArray(key);
    }

    static JSONObject driverByPhone(Store store, String phone) {
        for (JSONObject driver : store.seedList("drivers").toJavaList(JSONObject.class)) {
            if (driver.getString("phoneNumber").equals(phone)) {
                return driver;
            }
        }
        return null;
    }

    static JSONObject shareOf(JSONObject group, String uid) {
        for (JSONObject share : list(group, "shares").toJavaList(JSONObject.class)) {
            if (uid.equals(share.getString("uid"))) {
                return share;
            }
        }
        return null;
    }

    /** The user's own groups (type 1) and those shared with the user (type 2), each with its driver count. */
    static JSONArray groupList(Store store, String uid) {
        JSONArray own = new JSONArray();
        synchronized (store.groups) {
            for (JSONObject g : store.groups.values()) {
                JSONObject item = new JSONObject(new java.util.LinkedHashMap<>(g));
                item.remove("shares");
                item.put("num", list(g, "drivers").size());
                if (uid.equals(g.getString("uid"))) {
                    own.add(item);
                } else if (shareOf(g, uid) != null) {
                    item.put("type", 2);
                    own.add(item);
                }
            }
        }
        return own;
    }

    /** simpleGroupService calls of the api: the body, a String when refused, null when unknown. */
    static Object api(Store store, JSONObject user, String method, JSONObject params) {
        String uid = user.getString("id");
        synchronized (store.groups) {
            JSONObject group = params.getString("gid") == null ? null : store.groups.get(params.getString("gid"));
            boolean own = group != null && uid.equals(group.getString("uid"));
            switch (method) {
                case "findDriversByGroup": {
                    // gids: a JSON array of group ids; the drivers of those the user owns or shares.
                    JSONObject query = params.getJSONObject("request") == null ? new JSONObject() : params.getJSONObject("request");
                    int size = query.getIntValue("size") <= 0 ? 20 : query.getIntValue("size");
                    int skip = query.getIntValue("page") * size;
                    JSONArray drivers = new JSONArray();
                    // no gids (DriverModule.requestDrivers): every group the user owns or shares
                    for (Object gid : params.getString("gids") == null ? new JSONArray(new java.util.ArrayList<>(store.groups.keySet()))
                            : JSON.parseArray(params.getString("gids"))) {
                        JSONObject g = store.groups.get(String.valueOf(gid));
                        if (g == null || !uid.equals(g.getString("uid")) && shareOf(g, uid) == null) {
                            continue;
                        }
                        for (Object phone : list(g, "drivers")) {
                            JSONObject driver = new JSONObject(new java.util.LinkedHashMap<>(driverByPhone(store, (String) phone)));
                            if (query.getBooleanValue("online") && !driver.getBooleanValue("online")) {
                                continue;
                            }
                            driver.put("gid", g.getString("groupId"));
                            driver.put("groupName", g.getString("groupName"));
                            if (skip-- <= 0 && drivers.size() < size) {
                                drivers.add(driver);
                            }
                        }
                    }
                    return drivers;
                }
                case "cancelGroupShareForMe":
                    if (group == null || shareOf(group, uid) == null) {
                        return "车队不存在";
                    }
                    return list(group, "shares").remove(shareOf(group, uid));
                case "getGroupShareListForOthers": {
                    if (!own) {
                        return "车队不存在";
                    }
                    JSONArray shares = list(group, "shares");
                    int skip = Math.min(params.getIntValue("skip"), shares.size());
                    int limit = params.getIntValue("limit") <= 0 ? 20 : params.getIntValue("limit");
                    return new JSONArray(shares.subList(skip, Math.min(shares.size(), skip + limit)));
                }
                case "cancelGroupShareForOthers": {
                    JSONObject share = own && params.getString("targetUid") != null ? shareOf(group, params.getString("targetUid")) : null;
                    return share == null ? "该货主未使用您的车队" : list(group, "shares").remove(share);
                }
                case "findTtmsGroupMembers": {
                    // the user's carriers (seed "carriers" added by phone), page 1-based
                    int size = params.getIntValue("size") <= 0 ? 10 : params.getIntValue("size");
                    int skip = Math.max(0, params.getIntValue("page") - 1) * size;
                    JSONArray page = new JSONArray();
                    for (Object id : list(user, "carriers")) {
                        if (skip-- <= 0 && page.size() < size) {
                            page.add(carrier(store, "uid", (String) id));
                        }
                    }
                    return page;
                }
                case "addTtmsMember": {
                    JSONObject carrier = carrier(store, "phone", params.getString("memberPhone"));
                    if (carrier == null) {
                        return "该手机号不是承运商";
                    }
                    return !list(user, "carriers").contains(carrier.getString("uid")) && list(user, "carriers").add(carrier.getString("uid"));
                }
                case "removeTtmsMember":
                    return list(user, "carriers").remove(params.getString("memberUid"));
                case "checkIsEmployee":
                case "createTtmsOrder":
                    return CarriersServices.ttms(store, user, method, params);
                case "getGroupDispatchInfoList":
                    return PublishServices.dispatchGroups(store, uid, params);
                default:
                    return null;
            }
        }
    }

    static JSONObject carrier(Store store, String key, String value) {
        for (JSONObject carrier : store.seedList("carriers").toJavaList(JSONObject.class)) {
            if (carrier.getString(key).equals(value)) {
                return carrier;
            }
        }
        return null;
    }

    /** REST: /v1/user/find_driver and /v1/user/add_driver_group_share; null for another path. */
    static String rest(Store store, JSONObject user, String endpoint, Map<String, String> params) {
        String uid = user.getString("id");
        switch (endpoint) {
            case "/v1/user/find_driver": {
                // state 0: the driver is in one of the user's groups (data: the driver); 2: not yet.
                JSONObject driver = driverByPhone(store, params.get("userid"));
                if (driver == null) {
                    return Rest.answer(1, "该手机号未注册为司机", null);
                }
                boolean inGroup = false;
                synchronized (store.groups) {
                    for (JSONObject g : store.groups.values()) {
                        inGroup |= uid.equals(g.getString("uid")) && list(g, "drivers").contains(driver.getString("phoneNumber"));
                    }
                }
                // the driver in the fields of the app's DriverEntity (driverName, totalOrders, ...)
                return inGroup ? Rest.answer(0, "", DriversServices.profile(store, driver.getString("phoneNumber")).toJSONString())
                        : Rest.answer(2, "该司机不在您的车队中", null);
            }
            case "/v1/user/add_driver_group_share": {
                // Joins the groups of the owner with the phone: they show in the user's group list.
                JSONObject owner = store.userOf(params.get("phone") == null ? "" : params.get("phone"), false);
                if (owner == null || owner == user) {
                    return Rest.answer(1, owner == null ? "该用户不存在" : "不能加入自己的车队", null);
                }
                int joined = 0;
                synchronized (store.groups) {
                    for (JSONObject g : store.groups.values()) {
                        if (owner.getString("id").equals(g.getString("uid")) && shareOf(g, uid) == null) {
                            JSONObject share = new JSONObject();
                            share.put("uid", uid);
                            share.put("userid", user.getString("phone"));
                            share.put("username", user.getString("username"));
                            share.put("shareId", store.nextKey("S"));
                            share.put("shareStatus", 1);
                            list(g, "shares").add(share);
                            joined++;
                        }
                    }
                }
                return joined == 0 ? Rest.answer(1, "该用户没有可加入的车队", null) : Rest.answer(0, "", joined);
            }
            default:
                return null;
        }
    }

    /** GroupService (Hessian): a driver invited into one of the user's groups by phone. */
    static class Groups {
        final Store store;

        Groups(Store store) {
            this.store = store;
        }

        public RpcResponse getNearbyDriverList(com.alsalio.odin.bridge.common.GEOPosition position, int distance) {
            return DriversServices.nearbyDrivers(store, position, distance);
        }

        /** The user's own groups and those shared with the user, as the app's TeamGroupEntity (created 1: the user's own). */
        public RpcResponse getGroupInfoList(int orderBy) {
            JSONObject user = store.caller();
            if (user == null) {
                return Services.notSignedIn();
            }
            java.util.List<com.alsalio.normandie.entity.TeamGroupEntity> list = new java.util.ArrayList<>();
            for (JSONObject item : groupList(store, user.getString("id")).toJavaList(JSONObject.class)) {
                com.alsalio.normandie.entity.TeamGroupEntity group = new com.alsalio.normandie.entity.TeamGroupEntity();
                group.groupId = item.getString("groupId");
                group.groupName = item.getString("groupName");
                group.num = item.getIntValue("num");
                group.type = 1;
                group.divide = item.getDoubleValue("divide");
                group.created = user.getString("id").equals(item.getString("uid")) ? 1 : 0;
                group.username = item.getString("username");
                list.add(group);
            }
            return Services.ok(list);
        }

        public RpcResponse inviteDriver(String account, String gid) {
            JSONObject user = store.caller();
            if (user == null) {
                return Services.notSignedIn();
            }
            JSONObject driver = driverByPhone(store, account);
            synchronized (store.groups) {
                JSONObject group = gid == null ? null : store.groups.get(gid);
                if (group == null || !user.getString("id").equals(group.getString("uid"))) {
                    return Services.fail(404, "车队不存在");
                }
                if (driver == null) {
                    return Services.fail(404, "该手机号未注册为司机");
                }
                JSONArray drivers = list(group, "drivers");
                if (drivers.contains(account)) {
                    return Services.fail(400, "该司机已在车队中");
                }
                drivers.add(account);
                return Services.ok(true);
            }
        }
    }

    /** DedicatedService (Hessian): the line settings of the user's shop (pickup, delivery, collect money, contact). */
    static class Lines {
        final Store store;

        Lines(Store store) {
            this.store = store;
        }

        // a shop's own lines and their contact (LinesServices)
        public RpcResponse publishSpecialLine(com.alsalio.odin.bridge.dedicated.dto.request.SpecialLinePublishRequestDTO dto) {
            return LinesServices.publishLine(store, dto);
        }

        public RpcResponse publishDeliveryJob(com.alsalio.odin.bridge.dedicated.dto.request.DeliveryJobPublishRequestDTO dto) {
            return LinesServices.publishRun(store, dto, dto.getSpecialLineId());
        }

        public RpcResponse updateDeliveryJob(com.alsalio.odin.bridge.dedicated.dto.request.DeliveryJobUpdateRequestDTO dto) {
            return LinesServices.updateRun(store, dto, dto.getDeliveryJobId());
        }

        public RpcResponse removeSpecialLine(String specialLineId) {
            return LinesServices.removeLine(store, specialLineId);
        }

        // the runs' history and status (HistoryServices)
        public RpcResponse getDeliveryJobHistoryList(int start, int length) {
            return HistoryServices.jobHistory(store, start, length);
        }

        public RpcResponse changeDeliveryJobStatus(String deliveryJobId, int status) {
            return HistoryServices.jobStatus(store, deliveryJobId, status);
        }

        public RpcResponse getDeliveryJob(String deliveryJobId) {
            return LinesServices.deliveryJob(store, deliveryJobId);
        }

        public RpcResponse getMyDeliveryJobWithCouponListV2() {
            return LinesServices.myLines(store);
        }

        public RpcResponse getMyShopCard() {
            return LinesServices.shopCard(store);
        }

        public RpcResponse getYellowPagesList(com.alsalio.odin.bridge.dedicated.dto.request.YellowPagesIndexRequestDTO dto) {
            return LinesServices.yellowPages(store, dto);
        }

        public RpcResponse doBindTargetUser(String specialLineId, String phone) {
            return LinesServices.bind(store, specialLineId, phone);
        }

        public RpcResponse isBindedToTarget(String specialLineId) {
            return LinesServices.bindOf(store, specialLineId);
        }

        public RpcResponse cancelTargetBind(String bindId) {
            return LinesServices.cancelBind(store, bindId);
        }

        public RpcResponse unBindTargetUser(String specialLineId) {
            return LinesServices.unbind(store, specialLineId);
        }

        public RpcResponse replyTargetBind(String bindId, boolean confirmed) {
            return LinesServices.reply(store, bindId, confirmed);
        }

        public RpcResponse getSpecialLineWithCouponList(com.alsalio.odin.bridge.dedicated.dto.request.SpecialLineIndexRequestDTO dto) {
            return CarriersServices.lineList(store, dto);
        }

        public RpcResponse getSpecialLineDetailWithCoupon(String specialLineId, String shopId) {
            return CarriersServices.lineDetail(store, specialLineId);
        }

        public RpcResponse getSpecialLineWithCityByShopId() {
            return CarriersServices.shopLines(store);
        }

        public RpcResponse getSpecialLineConfig() {
            JSONObject user = store.caller();
            if (user == null) {
                return Services.notSignedIn();
            }
            JSONObject saved = user.getJSONObject("lineConfig");
            if (saved == null) {
                // A new shop's contact is the user itself.
                saved = new JSONObject();
                saved.put("contactName", user.getString("username"));
                saved.put("phoneNumber1", user.getString("phone"));
                saved.put("collectMoney", true);
            }
            return Services.ok(saved.toJavaObject(SpecialLineConfigDTO.class));
        }

        public RpcResponse setSpecialLineConfigWithCollectMoneyV2(SpecialLineConfigRequestDTO dto) {
            JSONObject user = store.caller();
            if (user == null) {
                return Services.notSignedIn();
            }
            if (dto == null || dto.getPhoneNumber1() == null || !dto.getPhoneNumber1().matches("1\\d{10}")) {
                return Services.fail(400, "请填写正确的联系电话");
            }
            if (dto.isCollectMoney() && dto.getCollectMoneyMaxValue() < 0) {
                return Services.fail(400, "收款额度不能为负");
            }
            user.put("lineConfig", JSON.toJSON(dto));
            return Services.ok(true);
        }
    }

    /** DriverGroupService (Hessian): the drivers of the user's own groups, one page (to choose one for a line). */
    static class Drivers {
        final Store store;

        Drivers(Store store) {
            this.store = store;
        }

        public RpcResponse collectDriver(String uid) {
            return OrdersServices.collectDriver(store, uid);
        }

        public RpcResponse getDriverGroup(String starRank, java.util.List<Integer> carTypeList, int cityCode, int pageNumber,
                                          int pageSize, int sortType, int maxSaleOrder) {
            JSONObject user = store.caller();
            if (user == null) {
                return Services.notSignedIn();
            }
            java.util.List<String> phones = new java.util.ArrayList<>();
            synchronized (store.groups) {
                for (JSONObject g : store.groups.values()) {
                    for (Object phone : user.getString("id").equals(g.getString("uid")) ? list(g, "drivers") : new JSONArray()) {
                        if (!phones.contains(phone)) {
                            phones.add((String) phone);
                        }
                    }
                }
            }
            java.util.List<com.alsalio.service.user.api.entities.Driver> page = new java.util.ArrayList<>();
            int size = pageSize <= 0 ? 10 : pageSize;
            for (int i = Math.max(0, pageNumber) * size; i < phones.size() && page.size() < size; i++) {
                JSONObject driver = driverByPhone(store, phones.get(i));
                if (carTypeList == null || carTypeList.isEmpty() || carTypeList.contains(driver.getIntValue("carMode"))) {
                    com.alsalio.service.user.api.entities.Driver d = new com.alsalio.service.user.api.entities.Driver();
                    d.uid = driver.getString("uid");
                    d.userId = driver.getString("phoneNumber");
                    d.name = driver.getString("name");
                    d.carNumber = driver.getString("carNumber");
                    d.carMode = driver.getIntValue("carMode");
                    d.carState = driver.getIntValue("carState");
                    d.score = driver.getDoubleValue("score");
                    d.maxVolume = driver.getIntValue("maxVolume");
                    d.isOnline = driver.getBooleanValue("online");
                    page.add(d);
                }
            }
            return Services.ok(page);
        }
    }
}
