package com.alsalio.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.activity.dto.entity.CouponEntity;
import com.alsalio.odin.bridge.activity.dto.request.CreateCouponRequestDTO;
import com.alsalio.odin.bridge.activity.dto.response.CouponWithLineDTO;
import com.alsalio.odin.bridge.common.AddressNode;
import com.alsalio.odin.bridge.common.GEOPosition;
import com.alsalio.odin.bridge.dedicated.dto.MyDeliveryJobIndexDTO;
import com.alsalio.odin.bridge.dedicated.dto.entity.SpecialLineWithCouponEntity;
import com.alsalio.odin.bridge.dedicated.dto.request.SpecialLineIndexRequestDTO;
import com.alsalio.odin.bridge.dedicated.dto.response.SpecialLineWithCityResponseDTO;
import com.alsalio.odin.bridge.dedicated.dto.response.SpecialLineWithCouponIndexResponseDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Intercity lines as a shipper chooses one for an order (DedicatedService.getSpecialLineWithCouponList,
 * CouponService.receiveSpecialLineCoupon), over store.specialLines (seed "lines" and the published ones).
 * A line's two ends are its addressList (cityCode, position); its freight in yuan comes from its price
 * lists (volumePriceList 元/方 for 1-10, 10-30, 30+ 方; weightPriceList and priceListForHeavyBulky 元/吨
 * for 1-5, 5-15, 15+ 吨; amountUnitPrice 元/件) plus takePrice / givePrice when the order asks for them.
 * A line's coupon is the open plan of store.couponPlans for the line, else for its shop (the line's uid).
 */
final class CarriersServices {

    private CarriersServices() {
    }

    static JSONObject cityAt(Store store, GEOPosition position) {
        return position == null ? null : store.nearestCity(position.getLat(), position.getLng());
    }

    /** The city code of the line's end (0 source, 1 target): its address's cityCode, else the city nearest it. */
    static int cityOf(Store store, JSONObject line, int end) {
        JSONArray addresses = line.getJSONArray("addressList");
        if (addresses == null || addresses.size() <= end) {
            return 0;
        }
        JSONObject address = addresses.getJSONObject(end);
        if (address.getIntValue("cityCode") != 0) {
            return address.getIntValue("cityCode");
        }
        JSONObject p = address.getJSONObject("position");
        JSONObject city = p == null ? null : store.nearestCity(p.getDoubleValue("lat"), p.getDoubleValue("lng"));
        return city == null ? 0 : city.getIntValue("cityCode");
    }

    static List<JSONObject> linesBetween(Store store, int from, int to) {
        List<JSONObject> list = new ArrayList<>();
        synchronized (store.specialLines) {
            for (JSONObject line : store.specialLines.values()) {
                if (cityOf(store, line, 0) == from && cityOf(store, line, 1) == to) {
                    list.add(line);
                }
            }
        }
        return list;
    }

    /** The count of lines between the first and last address of an order analysis input. */
    static int lineCount(Store store, JSONObject input) {
        JSONArray addresses = input.getJSONArray("addressList");
        if (addresses == null || addresses.size() < 2) {
            return 0;
        }
        GEOPosition from = addresses.getJSONObject(0).getObject("position", GEOPosition.class);
        GEOPosition to = addresses.getJSONObject(addresses.size() - 1).getObject("position", GEOPosition.class);
        JSONObject a = cityAt(store, from);
        JSONObject b = cityAt(store, to);
        return a == null || b == null ? 0 : linesBetween(store, a.getIntValue("cityCode"), b.getIntValue("cityCode")).size();
    }

    /** The unit price of the tier the amount falls in (tiers end at the bounds given). */
    static int tier(JSONArray prices, double amount, double first, double second) {
        if (prices == null || prices.isEmpty()) {
            return 0;
        }
        int i = amount <= first ? 0 : amount <= second ? 1 : 2;
        return prices.getIntValue(Math.min(i, prices.size() - 1));
    }

    /** The freight in yuan by the order's calculate type: 0 weight, 1 volume, 2 pieces, 3 heavy-bulky. */
    static int freight(JSONObject line, int type, double weight, double volume, int quantity) {
        switch (type) {
            case 1:
                return (int) Math.ceil(volume * tier(line.getJSONArray("volumePriceList"), volume, 10, 30));
            case 2:
                return quantity * line.getIntValue("amountUnitPrice");
            case 3:
                return (int) Math.ceil(weight * tier(line.getJSONArray("priceListForHeavyBulky"), weight, 5, 15));
            default:
                return (int) Math.ceil(weight * tier(line.getJSONArray("weightPriceList"), weight, 5, 15));
        }
    }

    /** The open coupon plan of the line, else of its shop (status "0" is removed). */
    static JSONObject planOf(Store store, JSONObject line) {
        JSONObject shopPlan = null;
        synchronized (store.couponPlans) {
            for (JSONObject plan : store.couponPlans.values()) {
                boolean open = !"0".equals(plan.getString("status")) && plan.getIntValue("startSendTime") <= Store.now()
                        && plan.getIntValue("receivedTotal") < plan.getIntValue("total");
                if (open && line.getString("specialLineId").equals(plan.getString("specialLineId"))) {
                    return plan;
                }
                if (open && shopPlan == null && line.getString("uid").equals(plan.getString("shopId"))
                        && (plan.getString("specialLineId") == null || plan.getString("specialLineId").isEmpty())) {
                    shopPlan = plan;
                }
            }
        }
        return shopPlan;
    }

    static JSONObject receivedOf(Store store, JSONObject user, String planId) {
        synchronized (store.coupons) {
            for (JSONObject coupon : store.coupons.values()) {
                if (user.getString("id").equals(coupon.getString("uid")) && planId.equals(coupon.getString("sourceCode"))) {
                    return coupon;
                }
            }
        }
        return null;
    }

    /** A line's coupon serves only orders on that line, a shop's only orders on the shop's lines. */
    static boolean couponFits(Store store, JSONObject coupon, String specialLineId) {
        String line = coupon.getString("specialLineId");
        String shop = coupon.getString("shopId");
        if (line != null && !line.isEmpty()) {
            return line.equals(specialLineId);
        }
        if (shop != null && !shop.isEmpty()) {
            synchronized (store.specialLines) {
                JSONObject l = specialLineId == null ? null : store.specialLines.get(specialLineId);
                return l != null && shop.equals(l.getString("uid"));
            }
        }
        return true;
    }

    static CouponEntity couponView(Store store, JSONObject plan, JSONObject user) {
        if (plan == null) {
            return null;
        }
        CouponEntity coupon = plan.toJavaObject(CouponEntity.class);
        coupon.setReceiveStatus(user != null && receivedOf(store, user, plan.getString("id")) != null);
        return coupon;
    }

    /** The next time (seconds) of a departure: absolute, or seconds of the day when below one day. */
    static int departure(int time) {
        if (time >= 86400) {
            return time;
        }
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int next = (int) (c.getTimeInMillis() / 1000) + time;
        return next < Store.now() ? next + 86400 : next;
    }

    /**
     * The lines between the cities of the two positions, priced for the cargo; each price is kept as a
     * quote (pricePublicKey) the order is published with. Answers {specialLine, sourceCity, targetCity}.
     */
    static RpcResponse lineList(Store store, SpecialLineIndexRequestDTO dto) {
        JSONObject user = store.caller();
        if (user == null) {
            return Services.notSignedIn();
        }
        JSONObject from = cityAt(store, dto.getSourcePosition());
        JSONObject to = cityAt(store, dto.getTargetPosition());
        if (from == null || to == null) {
            return Services.fail(400, "请填写发货地和收货地");
        }
        List<JSONObject> lines = linesBetween(store, from.getIntValue("cityCode"), to.getIntValue("cityCode"));
        int size = dto.getSize() <= 0 ? 10 : dto.getSize();
        List<SpecialLineWithCouponIndexResponseDTO> page = new ArrayList<>();
        for (int i = Math.max(0, dto.getPage()) * size; i < lines.size() && page.size() < size; i++) {
            JSONObject line = lines.get(i);
            int price = freight(line, dto.getCalculatePriceType(), dto.getWeight(), dto.getVolume(), dto.getQuantity());
            JSONObject quote = new JSONObject();
            quote.put("specialLineId", line.getString("specialLineId"));
            quote.put("km", (int) Math.ceil(Store.distanceKm(from.getDoubleValue("lat"), from.getDoubleValue("lng"),
                    to.getDoubleValue("lat"), to.getDoubleValue("lng"))));
            quote.put("basic", price);
            quote.put("total", price + (dto.isNeedTakeCargo() ? line.getIntValue("takePrice") : 0)
                    + (dto.isNeedGiveCargo() ? line.getIntValue("givePrice") : 0));
            String key = store.nextKey("P");
            synchronized (store.quotes) {
                store.quotes.put(key, quote);
            }
            JSONObject item = new JSONObject(new HashMap<>(line));
            item.remove("addressList");
            item.remove("uid");
            item.put("specialLineUid", line.getString("uid"));
            item.put("pricePublicKey", key);
            item.put("price", price);
            item.put("departureTime", departure(line.getIntValue("departureTime")));
            item.put("sourceCityName", from.getString("cityName"));
            item.put("targetCityName", to.getString("cityName"));
            item.put("sourceCityCode", from.getIntValue("cityCode"));
            item.put("targetCityCode", to.getIntValue("cityCode"));
            JSONArray addresses = line.getJSONArray("addressList");
            item.put("shopAddress", addresses.get(0));
            item.put("sourcePosition", addresses.getJSONObject(0).get("position"));
            item.put("targetPosition", addresses.getJSONObject(addresses.size() - 1).get("position"));
            SpecialLineWithCouponIndexResponseDTO view = item.toJavaObject(SpecialLineWithCouponIndexResponseDTO.class);
            view.setCoupon(couponView(store, planOf(store, line), user));
            page.add(view);
        }
        HashMap<String, Object> answer = new HashMap<>();
        answer.put("specialLine", page);
        answer.put("sourceCity", from.getString("cityName"));
        answer.put("targetCity", to.getString("cityName"));
        return Services.ok(answer);
    }

    /** Gives the caller one coupon of the line's plan (once); false when the line has none open. */
    static RpcResponse receiveLineCoupon(Store store, String specialLineId) {
        JSONObject user = store.caller();
        if (user == null) {
            return Services.notSignedIn();
        }
        JSONObject line;
        synchronized (store.specialLines) {
            line = store.specialLines.get(specialLineId);
        }
        if (line == null) {
            return Services.fail(404, "专线不存在");
        }
        JSONObject plan = planOf(store, line);
        return plan == null ? Services.ok(false) : receivePlan(store, user, plan);
    }

    /** Gives the user one coupon of the plan (a line's or shop's, once per user; none when all are out). */
    static RpcResponse receivePlan(Store store, JSONObject user, JSONObject plan) {
        synchronized (store.coupons) {
            if (receivedOf(store, user, plan.getString("id")) == null) {
                if ("0".equals(plan.getString("status")) || plan.getIntValue("receivedTotal") >= plan.getIntValue("total")) {
                    return Services.fail(410, "优惠券已领完");
                }
                JSONObject coupon = new JSONObject();
                coupon.put("id", store.nextKey(""));
                coupon.put("uid", user.getString("id"));
                coupon.put("price", plan.getIntValue("discountAmount"));
                coupon.put("minPrice", JSON.parseObject(plan.getString("rule")).getIntValue("price"));
                coupon.put("name", plan.getString("name"));
                coupon.put("rule", "满" + coupon.getIntValue("minPrice") + "元可用");
                coupon.put("sourceName", "专线优惠券");
                coupon.put("sourceCode", plan.getString("id"));
                coupon.put("specialLineId", plan.getString("specialLineId"));
                coupon.put("shopId", plan.getString("shopId"));
                coupon.put("startTime", Store.now());
                coupon.put("closeTime", Store.now() + plan.getIntValue("validity") * 86400);
                coupon.put("status", 0);
                store.coupons.put(coupon.getString("id"), coupon);
                plan.put("receivedTotal", plan.getIntValue("receivedTotal") + 1);
            }
        }
        return Services.ok(true);
    }

    /**
     * The line with its shop: the shop's address (the line's first address), its signed orders, the
     * line's and the shop's open coupon plans, and the shop's other lines.
     */
    static RpcResponse lineDetail(Store store, String specialLineId) {
        JSONObject user = store.caller();
        JSONObject line;
        synchronized (store.specialLines) {
            line = specialLineId == null ? null : store.specialLines.get(specialLineId);
        }
        if (line == null) {
            return Services.fail(404, "专线不存在");
        }
        String shop = line.getString("uid");
        SpecialLineWithCouponEntity detail = new SpecialLineWithCouponEntity();
        detail.setSpecialLineName(line.getString("name"));
        detail.setSpecialLineDesc(line.getString("description"));
        detail.setImages(new HashMap<>());
        detail.setAddress(line.getJSONArray("addressList").getObject(0, AddressNode.class));
        List<MyDeliveryJobIndexDTO> others = new ArrayList<>();
        int signed = 0;
        synchronized (store.specialLines) {
            for (JSONObject other : store.specialLines.values()) {
                if (!shop.equals(other.getString("uid"))) {
                    continue;
                }
                signed += other.getIntValue("completedOrderTotal");
                if (other != line) {
                    MyDeliveryJobIndexDTO job = new MyDeliveryJobIndexDTO();
                    job.setSpecialLineId(other.getString("specialLineId"));
                    job.setDeliveryJobId(other.getString("deliveryJobId"));
                    JSONArray addresses = other.getJSONArray("addressList");
                    job.setSourceCityName(addresses.getJSONObject(0).getString("cityName"));
                    job.setTargetCityName(addresses.getJSONObject(addresses.size() - 1).getString("cityName"));
                    job.setDepartureTime(departure(other.getIntValue("departureTime")));
                    job.setTransportTime(other.getIntValue("transportTime"));
                    job.setStatus(other.containsKey("status") ? other.getIntValue("status") : 1);
                    others.add(job);
                }
            }
        }
        synchronized (store.orders) {
            for (JSONObject order : store.orders.values()) {
                JSONObject on = order.getString("specialLineId") == null ? null : store.specialLines.get(order.getString("specialLineId"));
                if (on != null && shop.equals(on.getString("uid")) && order.getIntValue("state") == 4) {
                    signed++;
                }
            }
        }
        detail.setNumTotalSignOrders(signed);
        detail.setOtherSpecialLine(others);
        JSONObject linePlan = planOf(store, line);
        if (linePlan != null && specialLineId.equals(linePlan.getString("specialLineId"))) {
            detail.setSpecialLineCoupon(couponView(store, linePlan, user));
        }
        synchronized (store.couponPlans) {
            for (JSONObject plan : store.couponPlans.values()) {
                if (shop.equals(plan.getString("shopId")) && (plan.getString("specialLineId") == null || plan.getString("specialLineId").isEmpty())
                        && !"0".equals(plan.getString("status")) && plan.getIntValue("receivedTotal") < plan.getIntValue("total")) {
                    detail.setShopCoupon(couponView(store, plan, user));
                    break;
                }
            }
        }
        return Services.ok(detail);
    }

    /**
     * The order sent to a carrier (simpleTtmsService): checkIsEmployee tells whether the carrier is one
     * of the user's; createTtmsOrder stores the order among the user's orders (consigner, then the
     * consignees, as its addresses). Answers the body, a String when refused, null for another method.
     */
    static Object ttms(Store store, JSONObject user, String method, JSONObject params) {
        JSONArray mine = GroupsServices.list(user, "carriers");
        switch (method) {
            case "checkIsEmployee":
                return mine.contains(params.getString("memberUid"));
            case "createTtmsOrder": {
                JSONObject carrier = GroupsServices.carrier(store, "uid", String.valueOf(params.getString("carrierUid")));
                if (carrier == null || !mine.contains(carrier.getString("uid"))) {
                    return "该承运商不在您的承运商列表中";
                }
                JSONObject request = params.getJSONObject("request");
                JSONObject cargo = request == null ? null : request.getJSONObject("cargo");
                JSONArray consignees = request == null ? null : request.getJSONArray("consignees");
                if (cargo == null || cargo.getIntValue("quantity") <= 0) {
                    return "未输入件数";
                }
                if (request.getJSONObject("consigner") == null || consignees == null || consignees.isEmpty()) {
                    return "请填写发货方和收货方";
                }
                if (request.getIntValue("deliveryTime") < Store.now()) {
                    return "提货时间已过,请重新选择";
                }
                JSONArray addresses = new JSONArray();
                addresses.add(request.getJSONObject("consigner"));
                addresses.addAll(consignees);
                int now = Store.now();
                JSONObject order = new JSONObject();
                order.put("orderid", store.nextKey(""));
                order.put("orderNumber", "T" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + order.getString("orderid"));
                order.put("uid", user.getString("id"));
                order.put("carrierUid", carrier.getString("uid"));
                order.put("carrierName", carrier.getString("companyName"));
                order.put("addressList", addresses);
                order.put("cargoName", cargo.getString("name"));
                order.put("quantity", cargo.getIntValue("quantity"));
                order.put("weight", cargo.getDoubleValue("weight"));
                order.put("volume", cargo.getDoubleValue("volume"));
                order.put("deliveryTime", request.getIntValue("deliveryTime"));
                order.put("customerOrderNumber", request.getString("customerOrderNumber"));
                order.put("needReceipt", request.getIntValue("needReceipt") == 1);
                order.put("remark", request.getString("note"));
                order.put("collectMoney", request.getIntValue("paymentCollect"));
                order.put("chooseDriverList", request.getJSONArray("driverUids"));
                order.put("chooseDriverGroupList", request.getJSONArray("gids"));
                order.put("created", now);
                order.put("publishTime", now);
                order.put("updated", now);
                synchronized (store.orders) {
                    store.orders.put(order.getString("orderid"), order);
                }
                store.changeState(order, 1, null);
                return true;
            }
            default:
                return null;
        }
    }

    // ---- a shop's coupon plans (CouponService create / by shop / by line) ----

    /** The shop's coupon plans, one page (from 1): its shop coupons (no line) or its line coupons. */
    static List<JSONObject> plansOf(Store store, String shopId, boolean lineCoupons, int page, int size) {
        List<JSONObject> all = new ArrayList<>();
        synchronized (store.couponPlans) {
            for (JSONObject plan : store.couponPlans.values()) {
                String line = plan.getString("specialLineId");
                if (!"0".equals(plan.getString("status")) && String.valueOf(shopId).equals(plan.getString("shopId"))
                        && lineCoupons == (line != null && !line.isEmpty())) {
                    all.add(0, plan);
                }
            }
        }
        int n = size <= 0 ? 10 : size;
        int from = (int) Math.min(all.size(), Math.max(0, page - 1) * (long) n);
        return all.subList(from, (int) Math.min(all.size(), from + (long) n));
    }

    static RpcResponse shopCoupons(Store store, String shopId, int page, int size) {
        List<CouponEntity> list = new ArrayList<>();
        for (JSONObject plan : plansOf(store, shopId, false, page, size)) {
            list.add(plan.toJavaObject(CouponEntity.class));
        }
        return Services.ok(list);
    }

    static RpcResponse lineCoupons(Store store, String shopId, int page, int size) {
        List<CouponWithLineDTO> list = new ArrayList<>();
        for (JSONObject plan : plansOf(store, shopId, true, page, size)) {
            CouponWithLineDTO item = new CouponWithLineDTO();
            item.setCoupon(plan.toJavaObject(CouponEntity.class));
            JSONObject line;
            synchronized (store.specialLines) {
                line = store.specialLines.get(plan.getString("specialLineId"));
            }
            if (line != null) {
                JSONArray addresses = line.getJSONArray("addressList");
                item.setSourceCity(addresses.getJSONObject(0).getString("cityName"));
                item.setTargetCity(addresses.getJSONObject(addresses.size() - 1).getString("cityName"));
            }
            list.add(item);
        }
        return Services.ok(list);
    }

    /** The caller's lines with their cities, to pick the line of a line coupon. */
    static RpcResponse shopLines(Store store) {
        JSONObject user = store.caller();
        if (user == null) {
            return Services.notSignedIn();
        }
        List<SpecialLineWithCityResponseDTO> list = new ArrayList<>();
        for (JSONObject line : LinesServices.linesOf(store, user.getString("id"))) {
            JSONArray addresses = line.getJSONArray("addressList");
            SpecialLineWithCityResponseDTO item = new SpecialLineWithCityResponseDTO();
            item.setLineId(line.getString("specialLineId"));
            item.setSourceCity(addresses.getJSONObject(0).getString("cityName"));
            item.setTargetCity(addresses.getJSONObject(addresses.size() - 1).getString("cityName"));
            item.setDepartureTime(line.getIntValue("departureTime"));
            list.add(item);
        }
        return Services.ok(list);
    }

    /**
     * A coupon plan of the caller's authenticated shop: type 1 for one of its lines (one open plan a
     * line), else for the whole shop; 1-100 coupons, the amount below the rule's minimum price.
     */
    static RpcResponse createPlan(Store store, CreateCouponRequestDTO dto) {
        JSONObject user = store.caller();
        if (user == null) {
            return Services.notSignedIn();
        }
        JSONObject shop = user.getJSONObject("shop");
        if (shop == null || shop.getIntValue("status") != 1) {
            return Services.fail(403, "请先通过专线认证");
        }
        JSONObject rule = dto.getRule() == null ? null : JSON.parseObject(dto.getRule());
        int minPrice = rule == null ? 0 : rule.getIntValue("price");
        if (dto.getTotal() < 1 || dto.getTotal() > 100) {
            return Services.fail(400, "优惠券数量须为1-100张");
        }
        if (dto.getDiscountAmount() <= 0 || minPrice < dto.getDiscountAmount() || dto.getValidity() <= 0) {
            return Services.fail(400, "优惠券使用金额条件不能低于单张优惠券的金额");
        }
        String lineId = dto.getType() == 1 ? dto.getSpecialLineId() : "";
        if (dto.getType() == 1) {
            JSONObject line = LinesServices.ownLine(store, user, lineId);
            if (line == null) {
                return Services.fail(404, "线路不存在");
            }
            if (!plansOf(store, user.getString("id"), true, 1, Integer.MAX_VALUE).stream()
                    .noneMatch(p -> line.getString("specialLineId").equals(p.getString("specialLineId")))) {
                return Services.fail(409, "该线路已有优惠券");
            }
            lineId = line.getString("specialLineId");
        }
        JSONObject plan = new JSONObject();
        plan.put("id", store.nextKey("CP"));
        plan.put("couponType", dto.getType());
        plan.put("shopId", user.getString("id"));
        plan.put("specialLineId", lineId);
        plan.put("name", dto.getName() != null && !dto.getName().isEmpty() ? dto.getName()
                : (dto.getType() == 1 ? "线路" : "店铺") + "满" + minPrice + "减" + dto.getDiscountAmount());
        plan.put("rule", dto.getRule());
        plan.put("discountAmount", dto.getDiscountAmount());
        plan.put("total", dto.getTotal());
        plan.put("validity", dto.getValidity());
        plan.put("startSendTime", dto.getStartSendTime());
        plan.put("status", "1");
        synchronized (store.couponPlans) {
            store.couponPlans.put(plan.getString("id"), plan);
        }
        return Services.ok(true);
    }
}
