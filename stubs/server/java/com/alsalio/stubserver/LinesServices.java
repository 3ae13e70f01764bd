package com.alsalio.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.dedicated.dto.entity.DeliveryJobEntity;
import com.alsalio.odin.bridge.dedicated.dto.entity.TargetBindEntity;
import com.alsalio.odin.bridge.dedicated.dto.response.DeliveryJobPublishResponseDTO;
import com.alsalio.odin.bridge.dedicated.dto.response.DeliveryJobWithCouponIndexResponseDTO;
import com.alsalio.odin.bridge.dedicated.dto.response.SpecialLineCardResponseDTO;
import com.alsalio.odin.bridge.dedicated.dto.response.SpecialLinePublishResponseDTO;
import com.alsalio.odin.bridge.dedicated.dto.response.SpecialLineWithCityResponseDTO;
import com.alsalio.odin.bridge.shipper.dto.entity.ShipperEntity;
import com.alsalio.odin.bridge.shipper.dto.request.AuthenticateRequestDTO;
import com.alsalio.odin.bridge.shipper.dto.response.ShipperWithCountResponseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop's own special lines (DedicatedService: publish, runs, update, remove, the list, the shop
 * card; a line's arrival contact bound by phone and the contact's answer), the shop's
 * authentication (ShipperService.authenticate: the ID number's check digit decides pass / refuse)
 * and the orders placed on a line. A line (Store.specialLines) keeps the publish fields, its
 * current run (deliveryJobId), "uid" (its shop) and "bind" (the latest bind request).
 */
final class LinesServices {

    private LinesServices() {
    }

    // ---- authentication ----

    /** ShipperService.authenticate: the shop's data; a valid ID number passes (1), another is refused (3). */
    static RpcResponse authenticate(Store store, AuthenticateRequestDTO dto) {
        JSONObject user = store.caller();
        if (user == null) {
            return Services.notSignedIn();
        }
        if (dto == null || isEmpty(dto.getSpecialLineName()) || dto.getAddress() == null) {
            return Services.fail(400, "请填写专线名称和门店地址");
        }
        JSONObject shop = (JSONObject) JSON.toJSON(dto);
        boolean valid = idNumberValid(dto.getIdentityLicence());
        shop.put("status", valid ? 1 : 3);
        shop.put("reason", valid ? null : "身份证号码有误");
        user.put("shop", shop);
        return Services.ok(true);
    }

    /** GB 11643: 17 digits and the check character. */
    static boolean idNumberValid(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** The shop's authentication and lines on the shipper ShipperService.getMyself answers. */
    static void shopOf(Store store, JSONObject user, ShipperEntity entity) {
        JSONObject shop = user.getJSONObject("shop");
        if (shop != null) {
            entity.setStatus(shop.getIntValue("status"));
            entity.setReason(shop.getString("reason"));
            entity.setSpecialLineName(shop.getString("specialLineName"));
            entity.setSpecialLineDesc(shop.getString("specialLineDesc"));
            entity.setIdentityLicence(shop.getString("identityLicence"));
            entity.setBusinessLicense(shop.getString("businessLicense"));
            entity.setAddress(shop.getObject("address", com.alsalio.odin.bridge.common.AddressNode.class));
            entity.setSpecialLineEnabled(shop.getIntValue("status") == 1);
        }
        entity.setSpecialLineCount(linesOf(store, user.getString("id")).size());
    }

    /** ShipperService.getMyAccountWithCount: today's orders on the shop's lines and their amount. */
    static RpcResponse accountWithCount(Store store) {
        JSONObject user = store.caller();
        if (user == null) {
            return Services.notSignedIn();
        }
        ShipperWithCountResponseDTO dto = new ShipperWithCountResponseDTO();
        int dayStart = Store.now() - Store.now() % 86400;
        int orders = 0;
        int income = 0;
        for (JSONObject line : linesOf(store, user.getString("id"))) {
            for (JSONObject order : ordersOf(store, line)) {
                if (order.getIntValue("created") >= dayStart) {
                    orders++;
                    income += order.getIntValue("price");
                }
            }
        }
        synchronized (store.couponPlans) {
            // the shop's open coupon plan, shared with its card
            for (JSONObject plan : store.couponPlans.values()) {
                if (user.getString("id").equals(plan.getString("shopId")) && !"0".equals(plan.getString("status"))
                        && plan.getIntValue("receivedTotal") < plan.getIntValue("total")) {
                    dto.setCouponAmount(Math.max(dto.getCouponAmount(), plan.getIntValue("discountAmount")));
                }
            }
        }
        dto.setTodayOrders(orders);
        dto.setTodayIncome(income);
        dto.setDeliveryJobNum(linesOf(store, user.getString("id")).size());
        return Services.ok(dto);
    }

    // ---- lines ----

    static List<JSONObject> linesOf(Store store, String uid) {
        List<JSONObject> list = new ArrayList<>();
        synchronized (store.specialLines) {
            for (JSONObject line : store.specialLines.values()) {
                if (uid.equals(line.getString("uid"))) {
                    list.add(line);
                }
            }
        }
        return list;
    }

    /** The orders placed on the line's current run (an order names the line or the run). */
    static List<JSONObject> ordersOf(Store store, JSONObject line) {
        List<JSONObject> list = new ArrayList<>();
        synchronized (store.orders) {
            for (JSONObject order : store.orders.values()) {
                if (line.getString("specialLineId").equals(order.getString("specialLineId"))
                        || order.getString("deliveryJobId") != null && order.getString("deliveryJobId").equals(line.getString("deliveryJobId"))) {
                    list.add(0, order);
                }
            }
        }
        return list;
    }

    /** 0 waiting to depart, 1 on the road, 2 the run is over (a new run may be published). */
    static int status(JSONObject line) {
        if (line.getIntValue("jobStatus") == 3) {
            // the shop confirmed the run's arrival (HistoryServices.jobStatus)
            return 2;
        }
        int now = Store.now();
        int departure = line.getIntValue("departureTime");
        if (now < departure) {
            return 0;
        }
        return now < departure + line.getIntValue("transportTime") * 3600 ? 1 : 2;
    }

    /** The caller's line by line id or run id, or null. */
    static JSONObject ownLine(Store store, JSONObject user, String id) {
        synchronized (store.specialLines) {
            for (JSONObject line : store.specialLines.values()) {
                if (id != null && (id.equals(line.getString("specialLineId")) || id.equals(line.getString("deliveryJobId")))
                        && user.getString("id").equals(line.getString("uid"))) {
                    return line;
                }
            }
        }
        return null;
    }

    /** Checks the form of a publish / update and writes it into the line; the error message, or null. */
    static String apply(Store store, JSONObject line, Object dto) {
        JSONObject input = (JSONObject) JSON.toJSON(dto);
        JSONArray addresses = input.getJSONArray("addressList");
        if (addresses == null || addresses.size() < 2 || isEmpty(addresses.getJSONObject(0).getString("phone"))
                || isEmpty(addresses.getJSONObject(1).getString("phone"))) {
            return "请设置正确的地址和联系人信息";
        }
        int transport = input.getIntValue("transportTime");
        if (transport <= 0 || transport > 120) {
            return "运输时间不能超过120小时";
        }
        if (input.getIntValue("unuseVolume") < 0) {
            return "装载量不能为负";
        }
        JSONObject driver = null;
        String driverUid = input.getString("driverUid");
        if (!isEmpty(driverUid)) {
            for (JSONObject d : store.seedList("drivers").toJavaList(JSONObject.class)) {
                if (driverUid.equals(d.getString("uid"))) {
                    driver = d;
                }
            }
            if (driver == null) {
                return "司机不存在";
            }
        }
        for (String key : new String[]{"volumePriceList", "weightPriceList", "priceListForHeavyBulky"}) {
            JSONArray prices = new JSONArray();
            for (Object price : input.getJSONArray(key) == null ? new JSONArray() : input.getJSONArray(key)) {
                try {
                    prices.add(Integer.parseInt(String.valueOf(price).trim()));
                } catch (NumberFormatException e) {
                    return "价格格式有误";
                }
            }
            if (prices.isEmpty()) {
                return "请填写完整的价格信息";
            }
            input.put(key, prices);
        }
        input.remove("specialLineId");
        input.remove("deliveryJobId");
        line.putAll(input);
        line.put("sourceAddress", addresses.getJSONObject(0));
        line.put("targetAddress", addresses.getJSONObject(1));
        if (driver != null) {
            JSONObject model = new JSONObject();
            model.put("uid", driver.getString("uid"));
            model.put("username", driver.getString("name"));
            model.put("phone", driver.getString("phoneNumber"));
            model.put("carNumber", driver.getString("carNumber"));
            model.put("carMode", driver.getIntValue("carMode"));
            model.put("score", driver.getFloatValue("score"));
            line.put("driver", model);
        } else {
            line.remove("driver");
        }
        line.put("totalVolume", input.getIntValue("unuseVolume") + line.getIntValue("usedVolume"));
        line.put("updated", Store.now());
        return null;
    }

    /** DedicatedService.publishSpecialLine: a new line of an authenticated shop with its first run. */
    static RpcResponse publishLine(Store store, Object dto) {
        JSONObject user = store.caller();
        if (user == null) {
            return Services.notSignedIn();
        }
        JSONObject shop = user.getJSONObject("shop");
        if (shop == null || shop.getIntValue("status") != 1) {
            return Services.fail(403, "请先通过专线认证");
        }
        JSONObject line = new JSONObject();
        line.put("uid", user.getString("id"));
        line.put("name", shop.getString("specialLineName"));
        line.put("userName", user.getString("username"));
        line.put("phone", user.getString("phone"));
        line.put("usedVolume", 0);
        String error = apply(store, line, dto);
        if (error != null) {
            return Services.fail(400, error);
        }
        line.put("specialLineId", store.nextKey("SL"));
        line.put("deliveryJobId", store.nextKey("DJ"));
        line.put("created", Store.now());
        synchronized (store.specialLines) {
            store.specialLines.put(line.getString("specialLineId"), line);
        }
        SpecialLinePublishResponseDTO answer = new SpecialLinePublishResponseDTO();
        answer.setSpecialLineId(line.getString("specialLineId"));
        answer.setDeliveryJobId(line.getString("deliveryJobId"));
        return Services.ok(answer);
    }

    /** DedicatedService.publishDeliveryJob: a new run on a line whose last run is over. */
    static RpcResponse publishRun(Store store, Object dto, String specialLineId) {
        JSONObject user = store.caller();
        if (user == null) {
            return Services.notSignedIn();
        }
        JSONObject line = ownLine(store, user, specialLineId);
        if (line == null) {
            return Services.fail(404, "线路不存在");
        }
        if (status(line) != 2) {
            return Services.fail(400, "该线路的本次运输尚未结束");
        }
        line.put("usedVolume", 0);
        String error = apply(store, line, dto);
        if (error != null) {
            return Services.fail(400, error);
        }
        line.put("deliveryJobId", store.nextKey("DJ"));
        line.remove("jobStatus");
        DeliveryJobPublishResponseDTO answer = new DeliveryJobPublishResponseDTO();
        answer.setSpecialLineId(line.getString("specialLineId"));
        answer.setDeliveryJobId(line.getString("deliveryJobId"));
        return Services.ok(answer);
    }

    /** DedicatedService.updateDeliveryJob: the current run changed (Boolean). */
    static RpcResponse updateRun(Store store, Object dto, String deliveryJobId) {
        JSONObject user = store.caller();
        if (user == null) {
            return Services.notSignedIn();
        }
        JSONObject line = ownLine(store, user, deliveryJobId);
        if (line == null || !line.getString("deliveryJobId").equals(deliveryJobId)) {
            return Services.fail(404, "线路不存在");
        }
        String error = apply(store, line, dto);
        return error != null ? Services.fail(400, error) : Services.ok(true);
    }

    /** DedicatedService.removeSpecialLine: a line without open orders on the road (Boolean). */
    static RpcResponse removeLine(Store store, String specialLineId) {
        JSONObject user = store.caller();
        if (user == null) {
            return Services.notSignedIn();
        }
        JSONObject line = ownLine(store, user, specialLineId);
        if (line == null) {
            return Services.fail(404, "线路不存在");
        }
        if (status(line) == 1 && !ordersOf(store, line).isEmpty()) {
            return Services.fail(400, "您有未完成的订单，不可删除该线路!");
        }
        synchronized (store.specialLines) {
            store.specialLines.remove(line.getString("specialLineId"));
        }
        return Services.ok(true);
    }

    /** DedicatedService.getDeliveryJob: the caller's run, as the line form shows it. */
    static RpcResponse deliveryJob(Store store, String deliveryJobId) {
        JSONObject user = store.caller();
        if (user == null) {
            return Services.notSignedIn();
        }
        JSONObject line = ownLine(store, user, deliveryJobId);
        if (line == null) {
            return Services.fail(404, "线路不存在");
        }
        JSONObject view = new JSONObject(new java.util.LinkedHashMap<>(line));
        view.remove("bind");
        view.remove("addressList");
        view.put("state", status(line));
        view.put("receivedOrderTotal", ordersOf(store, line).size());
        view.put("name", user.getJSONObject("shop") == null ? null : user.getJSONObject("shop").getString("specialLineName"));
        return Services.ok(view.toJavaObject(DeliveryJobEntity.class));
    }

    /** DedicatedService.getMyDeliveryJobWithCouponList(V2): the caller's lines, newest first. */
    static RpcResponse myLines(Store store) {
        JSONObject user = store.caller();
        if (user == null) {
            return Services.notSignedIn();
        }
        List<DeliveryJobWithCouponIndexResponseDTO> list = new ArrayList<>();
        for (JSONObject line : linesOf(store, user.getString("id"))) {
            JSONObject source = line.getJSONObject("sourceAddress");
            JSONObject target = line.getJSONObject("targetAddress");
            JSONObject item = new JSONObject(new java.util.LinkedHashMap<>(line));
            item.keySet().removeAll(java.util.Arrays.asList("sourceAddress", "targetAddress", "addressList", "driver", "bind", "coupon"));
            item.put("sourceCityName", source.getString("cityName"));
            item.put("sourceCityCode", source.getIntValue("cityCode"));
            item.put("sourcePhone", source.getString("phone"));
            item.put("sourceAddress", source.getString("fullAddress"));
            item.put("targetCityName", target.getString("cityName"));
            item.put("targetCityCode", target.getIntValue("cityCode"));
            item.put("targetPhone", target.getString("phone"));
            item.put("targetAddress", target.getString("fullAddress"));
            item.put("status", status(line));
            int received = 0;
            int unread = 0;
            for (JSONObject order : ordersOf(store, line)) {
                received++;
                unread += order.getBooleanValue("readed") ? 0 : 1;
            }
            item.put("receivedOrderTotal", received);
            item.put("unreadOrderTotal", unread);
            list.add(0, item.toJavaObject(DeliveryJobWithCouponIndexResponseDTO.class));
        }
        return Services.ok(list);
    }

    /** DedicatedService.getMyShopCard: the shop's name, contact, address and its lines' cities. */
    static RpcResponse shopCard(Store store) {
        JSONObject user = store.caller();
        if (user == null) {
            return Services.notSignedIn();
        }
        JSONObject shop = user.getJSONObject("shop");
        if (shop == null || shop.getIntValue("status") != 1) {
            return Services.fail(403, "请先通过专线认证");
        }
        SpecialLineCardResponseDTO card = new SpecialLineCardResponseDTO();
        card.setSpecialLineName(shop.getString("specialLineName"));
        card.setUserName(user.getString("username"));
        card.setPhone(user.getString("phone"));
        JSONObject address = shop.getJSONObject("address");
        card.setAddress(address == null ? null : address.getString("fullAddress"));
        List<SpecialLineWithCityResponseDTO> cities = new ArrayList<>();
        for (JSONObject line : linesOf(store, user.getString("id"))) {
            SpecialLineWithCityResponseDTO city = new SpecialLineWithCityResponseDTO();
            city.setLineId(line.getString("specialLineId"));
            city.setSourceCity(line.getJSONObject("sourceAddress").getString("cityName"));
            city.setTargetCity(line.getJSONObject("targetAddress").getString("cityName"));
            city.setDepartureTime(line.getIntValue("departureTime"));
            cities.add(city);
        }
        card.setCityName(cities);
        return Services.ok(card);
    }

    /** OrderService.getOrderListByDeliveryJob: the orders on the caller's line (by line or run id). */
    static RpcResponse lineOrders(Store store, String id) {
        JSONObject user = store.caller();
        if (user == null) {
            return Services.notSignedIn();
        }
        JSONObject line = ownLine(store, user, id);
        if (line == null) {
            return Services.fail(404, "线路不存在");
        }
        List<Object> list = new ArrayList<>();
        for (JSONObject order : ordersOf(store, line)) {
            list.add(Services.Orders.indexView(order));
        }
        return Services.ok(list);
    }

    /**
     * DedicatedService.getYellowPagesList: the authenticated shops with a line from the source's
     * city to the target's (the cities nearest the two points), one page; each once.
     */
    static RpcResponse yellowPages(Store store, com.alsalio.odin.bridge.dedicated.dto.request.YellowPagesIndexRequestDTO dto) {
        if (store.caller() == null) {
            return Services.notSignedIn();
        }
        if (dto == null || dto.getSourcePosition() == null || dto.getTargetPosition() == null) {
            return Services.fail(400, "请填写发货地和收货地");
        }
        JSONObject from = store.nearestCity(dto.getSourcePosition().getLat(), dto.getSourcePosition().getLng());
        JSONObject to = store.nearestCity(dto.getTargetPosition().getLat(), dto.getTargetPosition().getLng());
        List<String> shops = new ArrayList<>();
        synchronized (store.specialLines) {
            for (JSONObject line : store.specialLines.values()) {
                JSONObject source = line.getJSONObject("sourceAddress");
                JSONObject target = line.getJSONObject("targetAddress");
                if (source != null && target != null && source.getIntValue("cityCode") == from.getIntValue("cityCode")
                        && target.getIntValue("cityCode") == to.getIntValue("cityCode") && !shops.contains(line.getString("uid"))) {
                    shops.add(line.getString("uid"));
                }
            }
        }
        List<com.alsalio.odin.bridge.dedicated.dto.YellowPagesIndexDTO> page = new ArrayList<>();
        int size = dto.getSize() <= 0 ? 10 : dto.getSize();
        List<JSONObject> users;
        synchronized (store) {
            users = new ArrayList<>(store.users.values());
        }
        for (int i = Math.max(0, dto.getPage()) * size; i < shops.size() && page.size() < size; i++) {
            for (JSONObject user : users) {
                JSONObject shop = user.getJSONObject("shop");
                if (user.getString("id").equals(shops.get(i)) && shop != null && shop.getIntValue("status") == 1) {
                    com.alsalio.odin.bridge.dedicated.dto.YellowPagesIndexDTO entry = new com.alsalio.odin.bridge.dedicated.dto.YellowPagesIndexDTO();
                    entry.setYellowPagesId(user.getString("id"));
                    entry.setName(shop.getString("specialLineName"));
                    entry.setIntro(shop.getString("specialLineDesc"));
                    entry.setPhone(user.getString("phone"));
                    JSONObject address = shop.getJSONObject("address");
                    entry.setAddress(address.getString("fullAddress"));
                    entry.setPosition(address.getObject("position", com.alsalio.odin.bridge.common.GEOPosition.class));
                    if (entry.getPosition() == null) {
                        // an address picked without a point: the shop's city centre
                        JSONObject city = store.city(address.getIntValue("cityCode")) != null ? store.city(address.getIntValue("cityCode")) : from;
                        entry.setPosition(new com.alsalio.odin.bridge.common.GEOPosition(city.getDoubleValue("lng"), city.getDoubleValue("lat"), 0));
                    }
                    page.add(entry);
                }
            }
        }
        return Services.ok(page);
    }

    // ---- the line's arrival contact ----

    /** DedicatedService.doBindTargetUser(line, phone): asks the user of the phone; the bind id. */
    static RpcResponse bind(Store store, String specialLineId, String phone) {
        JSONObject user = store.caller();
        if (user == null) {
            return Services.notSignedIn();
        }
        JSONObject line = ownLine(store, user, specialLineId);
        if (line == null) {
            return Services.fail(404, "线路不存在");
        }
        if (phone == null || store.userOf(phone, false) == null) {
            return Services.fail(404, "该手机号尚未注册");
        }
        if (phone.equals(user.getString("phone"))) {
            return Services.fail(400, "不能绑定自己");
        }
        JSONObject bind = new JSONObject();
        bind.put("bindId", store.nextKey("B"));
        bind.put("specialLineId", line.getString("specialLineId"));
        bind.put("targetUserId", phone);
        bind.put("status", 0);
        line.put("bind", bind);
        return Services.ok(bind.getString("bindId"));
    }

    /** The line and bind of the bind id, or null. */
    static JSONObject lineOfBind(Store store, String bindId) {
        synchronized (store.specialLines) {
            for (JSONObject line : store.specialLines.values()) {
                JSONObject bind = line.getJSONObject("bind");
                if (bind != null && bind.getString("bindId").equals(bindId)) {
                    return line;
                }
            }
        }
        return null;
    }

    /** DedicatedService.isBindedToTarget: the latest bind request of the caller's line, or none. */
    static RpcResponse bindOf(Store store, String specialLineId) {
        JSONObject user = store.caller();
        if (user == null) {
            return Services.notSignedIn();
        }
        JSONObject line = ownLine(store, user, specialLineId);
        if (line == null) {
            return Services.fail(404, "线路不存在");
        }
        JSONObject bind = line.getJSONObject("bind");
        return Services.ok(bind == null ? null : bind.toJavaObject(TargetBindEntity.class));
    }

    /** DedicatedService.cancelTargetBind: the shop withdraws its open request (Boolean). */
    static RpcResponse cancelBind(Store store, String bindId) {
        JSONObject user = store.caller();
        if (user == null) {
            return Services.notSignedIn();
        }
        JSONObject line = lineOfBind(store, bindId);
        if (line == null || !user.getString("id").equals(line.getString("uid"))
                || line.getJSONObject("bind").getIntValue("status") != 0) {
            return Services.fail(404, "绑定请求不存在");
        }
        line.remove("bind");
        return Services.ok(true);
    }

    /** DedicatedService.unBindTargetUser: the app names the line; its contact is let go (Boolean). */
    static RpcResponse unbind(Store store, String specialLineId) {
        JSONObject user = store.caller();
        if (user == null) {
            return Services.notSignedIn();
        }
        JSONObject line = ownLine(store, user, specialLineId);
        if (line == null || line.getString("targetUid") == null) {
            return Services.fail(404, "该线路没有绑定用户");
        }
        line.remove("targetUid");
        line.remove("bind");
        return Services.ok(true);
    }

    /** DedicatedService.replyTargetBind: the user asked accepts (the line's contact) or declines (Boolean). */
    static RpcResponse reply(Store store, String bindId, boolean confirmed) {
        JSONObject user = store.caller();
        if (user == null) {
            return Services.notSignedIn();
        }
        JSONObject line = lineOfBind(store, bindId);
        JSONObject bind = line == null ? null : line.getJSONObject("bind");
        if (bind == null || !user.getString("phone").equals(bind.getString("targetUserId"))) {
            return Services.fail(404, "绑定请求不存在");
        }
        if (bind.getIntValue("status") != 0) {
            return Services.fail(400, "该绑定请求已处理");
        }
        bind.put("status", confirmed ? 1 : 2);
        if (confirmed) {
            line.put("targetUid", user.getString("phone"));
        }
        return Services.ok(true);
    }

    static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
