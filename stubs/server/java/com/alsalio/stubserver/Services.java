package com.alsalio.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.activity.dto.entity.ReceivedCouponEntity;
import com.alsalio.odin.bridge.activity.dto.request.CouponQueryRequestDTO;
import com.alsalio.odin.bridge.activity.dto.response.ReceivedCouponWithDedicatedResponseDTO;
import com.alsalio.odin.bridge.appconfig.dto.entity.AppVersionDTO;
import com.alsalio.odin.bridge.appconfig.dto.entity.CityInfoEntity;
import com.alsalio.odin.bridge.common.GEOPosition;
import com.alsalio.odin.bridge.order.dto.MyOrderDetailDTO;
import com.alsalio.odin.bridge.order.dto.MyOrderIndexDTO;
import com.alsalio.odin.bridge.order.dto.request.MyOrderListRequestDTO;
import com.alsalio.odin.bridge.order.dto.request.MyOrderViewRequestDTO;
import com.alsalio.odin.bridge.order.dto.request.OrderAnalyzeRequestDTO;
import com.alsalio.odin.bridge.order.dto.request.OrderPublishRequestDTO;
import com.alsalio.odin.bridge.order.dto.response.OrderAnalyzeResponseDTO;
import com.alsalio.odin.bridge.order.dto.response.OrderPublishResponseDTO;
import com.alsalio.odin.bridge.shipper.dto.entity.ShipperEntity;
import com.alsalio.odin.bridge.trade.dto.AvailPaymentTypeDTO;
import com.alsalio.odin.bridge.trade.dto.WalletDataDTO;
import com.alsalio.odin.bridge.trade.dto.entity.BankEntity;
import com.alsalio.odin.bridge.trade.dto.request.AvailPaymentTypeListRequestDTO;
import com.alsalio.service.appconfig.bean.CityApplyInfo;
import com.alsalio.service.appconfig.bean.car.CarInfo;
import com.alsalio.service.user.api.entities.Account;
import com.alsalio.service.user.api.entities.ClientInfo;
import com.alsalio.service.user.api.entities.Notice;
import com.alsalio.service.user.api.entities.TokenState;
import com.alsalio.service.user.api.entities.User;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The handlers of the app's RPC service interfaces, one class per interface, over the store.
 * StubServer hands each call to the handler method of the same name and parameters; a method
 * without one answers an error naming it (RpcResponse status 501, or a Hessian fault).
 */
final class Services {

    static final int OK = 200;
    static final int TOKEN_EXPIRED = 1001;

    private Services() {
    }

    static RpcResponse ok(Object body) {
        return new RpcResponse(OK, body, null);
    }

    static RpcResponse fail(int status, String message) {
        return new RpcResponse(status, null, message);
    }

    static RpcResponse notSignedIn() {
        return fail(TOKEN_EXPIRED, "登录已过期,请重新登录");
    }

    /** AuthCodeService: the SMS code is made, logged and kept for the phone. */
    static class AuthCodes {
        final Store store;

        AuthCodes(Store store) {
            this.store = store;
        }

        public RpcResponse createAuthCode(String phone, int codeType, int expiredSeconds) {
            if (phone == null || !phone.matches("1\\d{10}")) {
                return fail(400, "手机号码格式不正确");
            }
            store.issueCode(phone, expiredSeconds);
            return ok(1);
        }

        public RpcResponse retriveAuthCodeByVoice(String phone, int codeType) {
            return createAuthCode(phone, codeType, 120);
        }
    }

    /** service.user AccountService: sign-in by code or password, token check, name and password. */
    static class Accounts {
        final Store store;

        Accounts(Store store) {
            this.store = store;
        }

        public RpcResponse userFastLogin(String phone, int loginType, String authCode, ClientInfo clientInfo) {
            if (!store.checkCode(phone, authCode)) {
                return fail(401, "验证码错误或已过期");
            }
            boolean registered = store.userOf(phone, false) != null;
            return ok(account(store.userOf(phone, true), !registered));
        }

        /** Type 0: by password; type 1: by the SMS code. */
        public RpcResponse userLogin(String phone, int loginType, String secret, ClientInfo clientInfo) {
            if (loginType == 1) {
                return userFastLogin(phone, 1, secret, clientInfo);
            }
            JSONObject user = store.userOf(phone, false);
            if (user == null || user.getString("password") == null || !user.getString("password").equals(secret)) {
                return fail(401, "手机号或密码错误");
            }
            return ok(account(user, false));
        }

        public RpcResponse checkTokenState() {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            TokenState state = new TokenState();
            state.uid = user.getString("id");
            state.token = Store.CALL_TOKEN.get();
            state.deadline = user.getLongValue("tokenDeadline");
            state.ttl = state.deadline - Store.now();
            return ok(state);
        }

        public RpcResponse rename(String userName) {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            if (userName == null || userName.trim().isEmpty()) {
                return fail(400, "名称不能为空");
            }
            user.put("username", userName.trim());
            return ok(userName.trim());
        }

        public RpcResponse setPassword(String newPassword) {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            if (user.getString("password") != null) {
                return fail(409, "已设置过密码");
            }
            user.put("password", newPassword);
            return ok(true);
        }

        public RpcResponse findPassword(String phone, int userType, String code, String newPassword) {
            if (store.userOf(phone, false) == null) {
                return fail(404, "该手机号未注册");
            }
            if (!store.checkCode(phone, code)) {
                return fail(401, "验证码错误或已过期");
            }
            store.userOf(phone, false).put("password", newPassword);
            return ok(true);
        }

        Account account(JSONObject user, boolean registered) {
            Account account = new Account();
            account.token = store.issueToken(user);
            account.ttl = Store.TOKEN_TTL;
            account.deadline = user.getLongValue("tokenDeadline");
            account.hasPassword = user.getString("password") != null ? 1 : 0;
            account.isRegister = registered ? 1 : 0;
            account.user = toUser(user);
            return account;
        }

        static User toUser(JSONObject user) {
            User u = new User();
            u.id = user.getString("id");
            u.userid = user.getString("phone");
            u.username = user.getString("username");
            u.type = user.getIntValue("type");
            u.secretKey = user.getString("secretKey");
            u.created = user.getIntValue("created");
            return u;
        }
    }

    /** odin AppconfigService: cities, car modes with prices, posts, app version, OSS tokens. */
    static class Appconfig {
        final Store store;
        /** OSS token -> file key it allows to upload. */
        final Map<String, String> ossTokens = new LinkedHashMap<>();

        Appconfig(Store store) {
            this.store = store;
        }

        public RpcResponse findActiveCityList() {
            List<CityInfoEntity> list = new ArrayList<>();
            for (JSONObject city : store.seedList("cities").toJavaList(JSONObject.class)) {
                CityInfoEntity entity = new CityInfoEntity();
                entity.setCityCode(city.getIntValue("cityCode"));
                entity.setCityName(city.getString("cityName"));
                entity.setProvince(city.getString("province"));
                entity.setWeight(city.getIntValue("weight"));
                entity.setActive(true);
                entity.setCarModeList(city.getJSONArray("carModes").toJavaList(Integer.class));
                list.add(entity);
            }
            return ok(list);
        }

        /**
         * Use type 1 (whole truck): the car modes with their start prices of the open city nearest
         * to the location (the first city without one); use type 2 (part load): car mode 0 with
         * the start price of the part-load rule.
         */
        public RpcResponse findCarModeWithPriceListByLocation(int useType, GEOPosition location) {
            if (useType == 2) {
                JSONObject info = new JSONObject();
                info.put("carMode", 0);
                info.put("carName", "零担");
                info.put("startPriceNormal", store.seed.getJSONObject("ltl").getDoubleValue("startPrice"));
                return ok(java.util.Collections.singletonList(info.toJavaObject(CarInfo.class)));
            }
            JSONObject city = location == null || (location.getLat() == 0 && location.getLng() == 0)
                    ? store.seedList("cities").getJSONObject(0)
                    : store.nearestCity(location.getLat(), location.getLng());
            return ok(carInfos(city.getJSONArray("carModes").toJavaList(Integer.class)));
        }

        List<CarInfo> carInfos(List<Integer> modes) {
            List<CarInfo> list = new ArrayList<>();
            for (Integer mode : modes) {
                JSONObject car = store.carMode(mode);
                if (car == null) {
                    continue;
                }
                JSONObject info = new JSONObject();
                info.put("carMode", mode);
                info.put("carName", car.getString("carName"));
                info.put("carDetailDes", car.getString("detail"));
                info.put("sideDoor", car.getIntValue("sideDoor"));
                info.put("startPriceNormal", car.getDoubleValue("startPrice"));
                info.put("startPriceUnload", car.getDoubleValue("startPrice") + car.getDoubleValue("unloadPointPrice"));
                JSONObject detail = new JSONObject();
                detail.put("maxWeight", car.getIntValue("maxWeight"));
                detail.put("maxVolume", car.getIntValue("maxVolume"));
                JSONArray details = new JSONArray();
                details.add(detail);
                info.put("carDetailList", details);
                list.add(info.toJavaObject(CarInfo.class));
            }
            return list;
        }

        /** The posts (ads) of the positions; the product mode is not used to filter. */
        public RpcResponse getPostBeans(int productMode, List<Integer> positionList) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JSONObject post : store.seedList("posts").toJavaList(JSONObject.class)) {
                if (positionList == null || positionList.isEmpty() || positionList.contains(post.getIntValue("position"))) {
                    Map<String, Object> item = new LinkedHashMap<>(post);
                    item.put("imageUrl", Store.absolute(post.getString("imageUrl")));
                    item.put("linkUrl", Store.absolute(post.getString("linkUrl")));
                    list.add(item);
                }
            }
            return ok(list);
        }

        public AppVersionDTO getAppVersion(Integer type) {
            AppVersionDTO dto = store.seed.getJSONObject("appVersion").toJavaObject(AppVersionDTO.class);
            dto.setType(type == null ? 0 : type);
            return dto;
        }

        /** A token that allows one PUT of the file to /oss/&lt;file&gt;. */
        public String getOSSToken(String file) {
            String token = store.nextKey("oss");
            synchronized (ossTokens) {
                ossTokens.put(token, file);
            }
            return token;
        }
    }

    /** The AppConfigServices of service.appconfig: city applications are kept. */
    static class AppConfigs {
        final Store store;
        final List<Object> applications = new ArrayList<>();

        AppConfigs(Store store) {
            this.store = store;
        }


        public RpcResponse applyOpeningCity(CityApplyInfo info) {
            synchronized (applications) {
                applications.add(info);
                return ok(applications.size());
            }
        }
    }

    /** odin ShipperService: the signed-in shipper. */
    static class Shippers {
        final Store store;

        Shippers(Store store) {
            this.store = store;
        }

        public RpcResponse getMyself() {
            JSONObject user = store.caller();
            return user == null ? notSignedIn() : ok(shipper(user));
        }

        public RpcResponse authenticate(com.alsalio.odin.bridge.shipper.dto.request.AuthenticateRequestDTO dto) {
            return LinesServices.authenticate(store, dto);
        }

        public RpcResponse getMyAccountWithCount() {
            return LinesServices.accountWithCount(store);
        }

        ShipperEntity shipper(JSONObject user) {
            ShipperEntity entity = new ShipperEntity();
            entity.setUid(user.getString("id"));
            entity.setUsername(user.getString("username"));
            int open = 0;
            for (JSONObject order : store.ordersOf(user.getString("id"))) {
                if (order.getIntValue("state") == 1) {
                    open++;
                }
            }
            entity.setNewOrders(open);
            entity.setCanModify(true);
            LinesServices.shopOf(store, user, entity);
            return entity;
        }
    }

    /** odin TradeService: the wallet and the payment types an order may use. */
    static class Trade {
        final Store store;

        Trade(Store store) {
            this.store = store;
        }

        public RpcResponse getWalletData() {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            String uid = user.getString("id");
            int balance = store.wallets.getOrDefault(uid, 0);
            int frozen = store.frozen(uid);
            WalletDataDTO dto = new WalletDataDTO();
            dto.setUid(uid);
            dto.setTotalAmount(balance);
            dto.setFrozeAmount(frozen);
            dto.setCanWithdrawAmount(Math.max(0, balance - frozen));
            dto.setStatus("normal");
            return ok(dto);
        }

        /**
         * The accounts an order may be paid from (AccountTypes: 0 balance, 1 term account, 2 credit),
         * each with the amount it has free; one is available when that covers the amount to pay.
         */
        public RpcResponse getAvailPaymentTypeList(AvailPaymentTypeListRequestDTO request) {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            String uid = user.getString("id");
            int amount = request.getTransportPrice() - request.getCouponAmount();
            List<AvailPaymentTypeDTO> list = new ArrayList<>();
            for (JSONObject type : store.seedList("paymentTypes").toJavaList(JSONObject.class)) {
                AvailPaymentTypeDTO dto = new AvailPaymentTypeDTO();
                dto.setType(type.getIntValue("payType"));
                WalletServices.Ledger ledger = WalletServices.Ledger.of(store);
                int free = dto.getType() == 0 ? store.wallets.getOrDefault(uid, 0) - store.frozen(uid)
                        : dto.getType() == 2 ? ledger.rule().getIntValue("creditLimit") - ledger.creditOwed(uid) : 0;
                dto.setAmount(Math.max(0, free));
                dto.setAvailable(free > 0 && free >= amount);
                dto.setReason(dto.isAvailable() ? null : free > 0 ? type.getString("name") + "不足" : type.getString("name") + "未开通");
                list.add(dto);
            }
            return ok(list);
        }

        public RpcResponse getBankList() {
            return ok(store.seedList("banks").toJavaList(BankEntity.class));
        }
    }

    /** service.user NoticeService: the notices, newest first. */
    static class Notices {
        final Store store;

        Notices(Store store) {
            this.store = store;
        }

        public RpcResponse syncNotices(int type, int limit, int page) {
            List<Notice> all = notices(type, false);
            int from = Math.max(0, (page - 1) * limit);
            return ok(new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size()))));
        }

        public RpcResponse getUserNotices(int type, int page) {
            return syncNotices(type, 20, page);
        }

        public RpcResponse getTopNotices() {
            return ok(notices(-1, true));
        }

        List<Notice> notices(int type, boolean topOnly) {
            List<Notice> list = new ArrayList<>();
            for (JSONObject notice : store.notices) {
                if ((type < 0 || notice.getIntValue("type") == type) && (!topOnly || notice.getIntValue("top") == 1)) {
                    list.add(0, notice.toJavaObject(Notice.class));
                }
            }
            return list;
        }
    }

    /** odin OrderService: price analysis, publishing, the shipper's orders and their state. */
    static class Orders {
        /** The order states as the app's push handler names them. */
        static final Map<Integer, String> STATE_NAMES = new LinkedHashMap<>();

        static {
            STATE_NAMES.put(0, "已撤销");
            STATE_NAMES.put(1, "已下单");
            STATE_NAMES.put(2, "司机已接单");
            STATE_NAMES.put(3, "已装货");
            STATE_NAMES.put(4, "已签收");
            STATE_NAMES.put(HistoryServices.STATE_RECEIPT_CONFIRMED, "回单已确认");
            STATE_NAMES.put(HistoryServices.STATE_RECEIPT_APPEALED, "回单申诉中");
        }

        final Store store;

        Orders(Store store) {
            this.store = store;
        }

        /** The price of a whole-truck (transport type 1) or less-than-truckload order. */
        public RpcResponse analyze(OrderAnalyzeRequestDTO request) {
            JSONObject quote = Pricing.quote(store, JSON.parseObject(JSON.toJSONString(request)));
            if (quote.containsKey("error")) {
                return fail(400, quote.getString("error"));
            }
            String key = store.nextKey("P");
            synchronized (store.quotes) {
                store.quotes.put(key, quote);
            }
            JSONObject price = new JSONObject();
            price.put("pricePublicKey", key);
            price.put("payType", 1);
            price.put("publishMode", 0);
            price.put("priceBasic", quote.getIntValue("basic"));
            price.put("priceAdditional", quote.getIntValue("additional"));
            price.put("priceTotal", quote.getIntValue("total"));
            price.put("discount", 0);
            JSONObject answer = new JSONObject();
            answer.put("longDistance", quote.getBooleanValue("longDistance"));
            answer.put("specialLineAmount", CarriersServices.lineCount(store, JSON.parseObject(JSON.toJSONString(request))));
            answer.put("priceList", new JSONArray().fluentAdd(price));
            answer.put("state", 0);
            return ok(answer.toJavaObject(OrderAnalyzeResponseDTO.class));
        }

        /**
         * Publishes the order at the quoted price (plus tip): the quote named by pricePublicKey
         * must exist and be for the same car mode; a custom price replaces it when set.
         */
        public RpcResponse publish(OrderPublishRequestDTO request) {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            if (request.getAddressList() == null || request.getAddressList().size() < 2) {
                return fail(400, "请填写起点和终点");
            }
            JSONObject quote;
            synchronized (store.quotes) {
                quote = store.quotes.get(request.getPricePublicKey());
            }
            JSONObject input = JSON.parseObject(JSON.toJSONString(request));
            if (request.getSpecialLineId() != null && !request.getSpecialLineId().isEmpty()) {
                if (quote == null || !request.getSpecialLineId().equals(quote.getString("specialLineId"))) {
                    return fail(400, "专线报价已失效,请重新选择专线");
                }
            } else if (quote == null || quote.getIntValue("carMode") != request.getCarMode()) {
                quote = Pricing.quote(store, input);
                if (quote.containsKey("error")) {
                    return fail(400, quote.getString("error"));
                }
            }
            int price = request.getCustomPrice() > 0 ? request.getCustomPrice() : quote.getIntValue("total");
            String uid = user.getString("id");
            JSONObject coupon = null;
            if (request.getCouponIdList() != null && !request.getCouponIdList().isEmpty()) {
                synchronized (store.coupons) {
                    coupon = store.coupons.get(request.getCouponIdList().get(0));
                }
                if (coupon == null || !uid.equals(coupon.getString("uid")) || coupon.getIntValue("status") != 0
                        || coupon.getIntValue("closeTime") < Store.now() || price < coupon.getIntValue("minPrice")
                        || !CarriersServices.couponFits(store, coupon, request.getSpecialLineId())) {
                    return fail(400, "优惠券不可用");
                }
                price -= coupon.getIntValue("price");
            }
            if (request.getPayType() == 1 && store.wallets.getOrDefault(uid, 0) - store.frozen(uid) < price + request.getTip()) {
                return fail(402, "余额不足,请先充值");
            }
            int now = Store.now();
            JSONObject order = input;
            order.put("orderid", store.nextKey(""));
            order.put("orderNumber", new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + order.getString("orderid"));
            order.put("uid", uid);
            order.put("price", price);
            order.put("distance", quote.getIntValue("km"));
            order.put("created", now);
            order.put("publishTime", now);
            order.put("updated", now);
            order.put("state", 0);
            if (coupon != null) {
                coupon.put("status", 1);
                order.put("couponPrice", coupon.getIntValue("price"));
            }
            synchronized (store.orders) {
                store.orders.put(order.getString("orderid"), order);
            }
            store.changeState(order, 1, null);
            OrderPublishResponseDTO answer = new OrderPublishResponseDTO();
            answer.setOrderId(order.getString("orderid"));
            answer.setOrderNumber(order.getString("orderNumber"));
            answer.setCreatedTime(now);
            answer.setPublishTime(now);
            return ok(answer);
        }

        /** Status 0 lists every order; another status only the orders in it. */
        public RpcResponse getMyOrderList(MyOrderListRequestDTO request) {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            List<MyOrderIndexDTO> list = new ArrayList<>();
            int size = request.getSize() <= 0 ? 20 : request.getSize();
            int skip = Math.max(0, request.getPage()) * size;
            for (JSONObject order : store.ordersOf(user.getString("id"))) {
                if (request.getStatus() != 0 && order.getIntValue("state") != request.getStatus()) {
                    continue;
                }
                if (skip-- > 0) {
                    continue;
                }
                if (list.size() == size) {
                    break;
                }
                list.add(indexView(order));
            }
            return ok(list);
        }

        public RpcResponse getMyOrderView(MyOrderViewRequestDTO request) {
            JSONObject order = DriversServices.viewable(store, request, own(request.getOrderId(), request.getOrderNumber()));
            if (order == null) {
                return store.caller() == null ? notSignedIn() : fail(404, "订单不存在");
            }
            JSONObject view = copy(order);
            view.put("status", order.getIntValue("state"));
            view.put("finished", order.getIntValue("state") == 0 || order.getIntValue("state") == 4);
            view.put("cancelable", order.getIntValue("state") == 1 || order.getIntValue("state") == 2);
            JSONObject driver = order.getJSONObject("driver");
            if (driver != null) {
                view.put("carrierName", driver.getString("driverName"));
                view.put("carrierPhone", driver.getString("phoneNumber"));
                view.put("carrierCarNumber", driver.getString("carNumber"));
            }
            // One progress entry per state the order went through, the last one active.
            JSONArray progress = new JSONArray();
            JSONArray logs = order.getJSONArray("logs");
            for (int i = 0; logs != null && i < logs.size(); i++) {
                JSONObject step = new JSONObject();
                step.put("orderId", order.getString("orderid"));
                step.put("status", logs.getJSONObject(i).getIntValue("state"));
                step.put("event", STATE_NAMES.getOrDefault(step.getIntValue("status"), "状态" + step.getIntValue("status")));
                step.put("created", logs.getJSONObject(i).getIntValue("created"));
                step.put("notes", logs.getJSONObject(i).getString("notes"));
                step.put("active", i == logs.size() - 1);
                progress.add(step);
            }
            view.put("progressList", progress);
            view.put("money", new JSONObject(java.util.Collections.singletonMap("actualPrice",
                    (Object) (order.getIntValue("price") + order.getIntValue("tip")))));
            return ok(view.toJavaObject(MyOrderDetailDTO.class));
        }

        public RpcResponse trunkOrderConfirmBySpecailLine(com.alsalio.odin.bridge.order.dto.request.OrderConfirmRequestDTO request) {
            return DriversServices.confirm(store, request);
        }

        public RpcResponse getOrderListByDeliveryJob(String id) {
            return LinesServices.lineOrders(store, id);
        }

        public RpcResponse submitReceipt(com.alsalio.odin.bridge.order.dto.request.ReceiptRequestDTO data) {
            return HistoryServices.submitReceipt(store, data);
        }

        public RpcResponse completeReceipt(com.alsalio.odin.bridge.order.dto.request.ReceiptRequestDTO data) {
            return HistoryServices.answerReceipt(store, data, true);
        }

        public RpcResponse submitComplaint(com.alsalio.odin.bridge.order.dto.request.ReceiptRequestDTO data) {
            return HistoryServices.answerReceipt(store, data, false);
        }

        public RpcResponse setOrderReaded(String orderNumber) {
            return mark(orderNumber, "readed");
        }

        public RpcResponse setContactedOrder(String orderNumber) {
            return mark(orderNumber, "contacted");
        }

        /** Adds to the tip of an open order; the owner is told by push (state 40). */
        public RpcResponse priceMarkup(String orderId, int price) {
            JSONObject order = own(orderId, orderId);
            if (order == null) {
                return store.caller() == null ? notSignedIn() : fail(404, "订单不存在");
            }
            if (order.getIntValue("state") != 1 || price <= 0) {
                return fail(400, "订单当前不能加价");
            }
            String uid = order.getString("uid");
            if (order.getIntValue("payType") == 1 && store.wallets.getOrDefault(uid, 0) - store.frozen(uid) < price) {
                return fail(402, "余额不足,请先充值");
            }
            order.put("tip", order.getIntValue("tip") + price);
            JSONObject added = new JSONObject();
            added.put("price", price);
            added.put("created", Store.now());
            if (order.getJSONArray("add_price_list") == null) {
                order.put("add_price_list", new JSONArray());
            }
            order.getJSONArray("add_price_list").add(added);
            JSONObject extra = new JSONObject();
            extra.put("price", order.getIntValue("price") + order.getIntValue("tip"));
            extra.put("amount", price);
            order.put("updated", Store.now());
            store.notifyOrder(order, 40, extra);
            return ok(order.getIntValue("price") + order.getIntValue("tip"));
        }

        RpcResponse mark(String orderNumber, String flag) {
            JSONObject order = own(orderNumber, orderNumber);
            if (order == null) {
                return store.caller() == null ? notSignedIn() : fail(404, "订单不存在");
            }
            order.put(flag, true);
            return ok(true);
        }

        /** The caller's order by id or number, or null. */
        JSONObject own(String orderId, String orderNumber) {
            JSONObject user = store.caller();
            if (user == null) {
                return null;
            }
            for (JSONObject order : store.ordersOf(user.getString("id"))) {
                if (order.getString("orderid").equals(orderId) || order.getString("orderNumber").equals(orderNumber)) {
                    return order;
                }
            }
            return null;
        }

        static JSONObject copy(JSONObject order) {
            JSONObject view = new JSONObject();
            view.putAll(order);
            view.put("orderId", order.getString("orderid"));
            return view;
        }

        static MyOrderIndexDTO indexView(JSONObject order) {
            JSONObject view = copy(order);
            view.put("status", order.getIntValue("state"));
            view.put("finished", order.getIntValue("state") == 0 || order.getIntValue("state") == 4);
            return view.toJavaObject(MyOrderIndexDTO.class);
        }
    }

    /**
     * odin activity CouponService: coupons claimed with an activity's code (seed
     * couponActivities), listed, and chosen for an order. Status 0: unused, 1: used, 2: expired.
     */
    static class Coupons {
        final Store store;

        Coupons(Store store) {
            this.store = store;
        }

        public RpcResponse receiveSpecialLineCoupon(String specialLineId) {
            return CarriersServices.receiveLineCoupon(store, specialLineId);
        }

        public RpcResponse create(com.alsalio.odin.bridge.activity.dto.request.CreateCouponRequestDTO request) {
            return CarriersServices.createPlan(store, request);
        }

        public RpcResponse getSpecialLineCouponListByShop(String shopId, int page, int size) {
            return CarriersServices.shopCoupons(store, shopId, page, size);
        }

        public RpcResponse getSpecialLineCouponListByLine(String shopId, int page, int size) {
            return CarriersServices.lineCoupons(store, shopId, page, size);
        }

        public RpcResponse receiveCouponByActivity(String code) {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            if (store.couponPlans.containsKey(code)) {
                return CarriersServices.receivePlan(store, user, store.couponPlans.get(code));
            }
            JSONObject activity = null;
            for (JSONObject a : store.seedList("couponActivities").toJavaList(JSONObject.class)) {
                if (a.getString("code").equalsIgnoreCase(String.valueOf(code).trim())) {
                    activity = a;
                }
            }
            if (activity == null) {
                return fail(404, "优惠码无效");
            }
            synchronized (store.coupons) {
                for (JSONObject coupon : store.coupons.values()) {
                    if (coupon.getString("uid").equals(user.getString("id")) && coupon.getString("sourceCode").equals(activity.getString("code"))) {
                        return fail(409, "已领取过该优惠券");
                    }
                }
                JSONObject coupon = new JSONObject();
                // a number: the pay screen's coupon list reads the id as a long
                coupon.put("id", store.nextKey(""));
                coupon.put("uid", user.getString("id"));
                coupon.put("price", activity.getIntValue("price"));
                coupon.put("minPrice", activity.getIntValue("minPrice"));
                coupon.put("name", activity.getString("name"));
                coupon.put("rule", activity.getString("rule"));
                coupon.put("sourceName", "活动领取");
                coupon.put("sourceCode", activity.getString("code"));
                coupon.put("startTime", Store.now());
                coupon.put("closeTime", Store.now() + activity.getIntValue("validDays") * 86400);
                coupon.put("status", 0);
                store.coupons.put(coupon.getString("id"), coupon);
                return ok(coupon.toJavaObject(ReceivedCouponEntity.class));
            }
        }

        /** Page numbers start at 1; the newest coupon comes first. */
        public RpcResponse getAllReceivedCouponListWithDedicated(int page, int size) {
            JSONObject user = store.caller();
            return user == null ? notSignedIn() : ok(page(mine(user, -1), page, size));
        }

        /** The unused coupons that the order's price reaches, best first. */
        public RpcResponse getReceivedCouponListWithDedicated(int page, int size,
                CouponQueryRequestDTO request) {
            JSONObject user = store.caller();
            return user == null ? notSignedIn() : ok(page(mine(user, request == null ? 0 : request.getPrice()), page, size));
        }

        public RpcResponse getReceivedOptimalCouponWithDedicated(CouponQueryRequestDTO request) {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            List<JSONObject> usable = mine(user, request == null ? 0 : request.getPrice());
            return ok(usable.isEmpty() ? null : page(usable, 1, 1).get(0));
        }

        /** The user's coupons, newest first; with orderPrice >= 0 only the unused ones it reaches, best first. */
        List<JSONObject> mine(JSONObject user, int orderPrice) {
            List<JSONObject> list = new ArrayList<>();
            synchronized (store.coupons) {
                for (JSONObject coupon : store.coupons.values()) {
                    if (coupon.getIntValue("status") == 0 && coupon.getIntValue("closeTime") < Store.now()) {
                        coupon.put("status", 2);
                    }
                    if (coupon.getString("uid").equals(user.getString("id")) && (orderPrice < 0
                            || (coupon.getIntValue("status") == 0 && orderPrice >= coupon.getIntValue("minPrice")))) {
                        list.add(0, coupon);
                    }
                }
            }
            if (orderPrice >= 0) {
                list.sort((a, b) -> b.getIntValue("price") - a.getIntValue("price"));
            }
            return list;
        }

        static List<ReceivedCouponWithDedicatedResponseDTO> page(List<JSONObject> all, int page, int size) {
            List<ReceivedCouponWithDedicatedResponseDTO> list = new ArrayList<>();
            int from = Math.max(0, (page - 1) * size);
            for (int i = from; i < all.size() && list.size() < size; i++) {
                list.add(all.get(i).toJavaObject(ReceivedCouponWithDedicatedResponseDTO.class));
            }
            return list;
        }
    }

    /** odin DispatchService: how many drivers an order reached (those who acted on it, see StubServer.driverUpdate). */
    static class Dispatch {
        final Store store;

        Dispatch(Store store) {
            this.store = store;
        }

        public RpcResponse getPushedDriverNumber(String orderId, String orderNumber) {
            JSONObject order;
            synchronized (store.orders) {
                order = store.orders.get(orderId);
            }
            if (order == null) {
                return fail(404, "订单不存在");
            }
            return ok(order.getJSONArray("pushedDrivers") == null ? 0 : order.getJSONArray("pushedDrivers").size());
        }
    }

    /** Prices from the seed's rules. */
    static final class Pricing {
        private Pricing() {
        }

        /**
         * {carMode, km, basic, additional, total, longDistance} for the order fields (addressList
         * with position.lat/lng, transportType, carMode, weight, volume, quantity, deliveryTime),
         * or {error}.
         */
        static JSONObject quote(Store store, JSONObject input) {
            JSONObject quote = new JSONObject();
            JSONArray addresses = input.getJSONArray("addressList");
            double km = 0;
            int points = addresses == null ? 0 : addresses.size();
            for (int i = 1; i < points; i++) {
                JSONObject a = addresses.getJSONObject(i - 1).getJSONObject("position");
                JSONObject b = addresses.getJSONObject(i).getJSONObject("position");
                if (a != null && b != null) {
                    km += Store.distanceKm(a.getDoubleValue("lat"), a.getDoubleValue("lng"), b.getDoubleValue("lat"), b.getDoubleValue("lng"));
                }
            }
            int roundKm = (int) Math.ceil(km);
            int basic;
            if (input.getIntValue("transportType") == 2) {
                JSONObject ltl = store.seed.getJSONObject("ltl");
                basic = (int) Math.ceil(ltl.getDoubleValue("startPrice") + input.getDoubleValue("weight") * ltl.getDoubleValue("perTon")
                        + input.getDoubleValue("volume") * ltl.getDoubleValue("perCubic")
                        + input.getIntValue("quantity") * ltl.getDoubleValue("perPiece") + roundKm * ltl.getDoubleValue("perKm"));
            } else {
                JSONObject car = store.carMode(input.getIntValue("carMode"));
                if (car == null) {
                    quote.put("error", "不支持的车型: " + input.getIntValue("carMode"));
                    return quote;
                }
                basic = car.getIntValue("startPrice") + Math.max(0, roundKm - car.getIntValue("startKm")) * car.getIntValue("perKm")
                        + Math.max(0, points - 2) * car.getIntValue("unloadPointPrice");
            }
            int additional = 0;
            JSONObject night = store.seed.getJSONObject("nightFee");
            int deliveryTime = input.getIntValue("deliveryTime");
            if (deliveryTime > 0) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(deliveryTime * 1000L);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                if (hour >= night.getIntValue("fromHour") || hour < night.getIntValue("toHour")) {
                    additional = night.getIntValue("amount");
                }
            }
            quote.put("carMode", input.getIntValue("carMode"));
            quote.put("km", roundKm);
            quote.put("basic", basic);
            quote.put("additional", additional);
            quote.put("total", basic + additional);
            quote.put("longDistance", roundKm > store.seed.getIntValue("longDistanceKm"));
            return quote;
        }
    }
}
