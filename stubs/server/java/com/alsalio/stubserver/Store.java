package com.alsalio.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * The stand-in's in-memory store: the seed data (cities, car modes and their price rules,
 * banks, payment types, notices, posts, coupon activities, app version) and what the calls write:
 * users, SMS codes, tokens, price quotes, orders, wallets, coupons and driver groups. All of it
 * lives as long as the process.
 */
public class Store {

    /** Seconds a token stays valid. */
    static final long TOKEN_TTL = 30L * 24 * 3600;

    final JSONObject seed;
    /** phone -> user {id, phone, username, password, created, type}. */
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** phone -> {code, expires}. */
    final Map<String, JSONObject> smsCodes = new LinkedHashMap<>();
    /** token -> phone. */
    final Map<String, String> tokens = new LinkedHashMap<>();
    /** pricePublicKey -> the quote analyze computed. */
    final Map<String, JSONObject> quotes = new LinkedHashMap<>();
    /** orderid -> order. */
    final Map<String, JSONObject> orders = new LinkedHashMap<>();
    /** uid -> balance in yuan. */
    final Map<String, Integer> wallets = new LinkedHashMap<>();
    final List<JSONObject> notices = new ArrayList<>();
    /** coupon id -> coupon {id, uid, price, minPrice, name, rule, startTime, closeTime, sourceCode, status}. */
    final Map<String, JSONObject> coupons = new LinkedHashMap<>();
    /** groupId -> driver group {id, uid (owner), name, drivers}. */
    final Map<String, JSONObject> groups = new LinkedHashMap<>();
    /** specialLineId -> special line {specialLineId, deliveryJobId, uid (the shop's owner), the publish fields, targetUid, ...}. */
    final Map<String, JSONObject> specialLines = new LinkedHashMap<>();
    /** coupon plan id -> a line's or shop's coupon plan (CouponEntity fields: shopId, specialLineId, discountAmount, rule, total, receivedTotal, ...). */
    final Map<String, JSONObject> couponPlans = new LinkedHashMap<>();
    final AtomicInteger sequence = new AtomicInteger(1000);
    private final SecureRandom random = new SecureRandom();

    /** Told of every order whose state changed: the server pushes it to the order's owner. */
    Consumer<JSONObject> orderListener;

    /** The token of the call being served (header "token"). */
    static final ThreadLocal<String> CALL_TOKEN = new ThreadLocal<>();

    /** The host:port the call being served was sent to (header "Host"). */
    static final ThreadLocal<String> CALL_HOST = new ThreadLocal<>();

    /** A path on this server ("/static/ad1.png") as a url at the address the app called, else at the app's server setting; a full url as it is. */
    static String absolute(String url) {
        if (url == null || !url.startsWith("/")) {
            return url;
        }
        String host = CALL_HOST.get();
        return "http://" + (host != null ? host : com.alsalio.normandie.network.config.ServerSetting.getAddress()) + url;
    }

    Store(JSONObject seed) {
        this.seed = seed;
        int now = now();
        for (JSONObject notice : seed.getJSONArray("notices").toJavaList(JSONObject.class)) {
            notice.put("id", String.valueOf(sequence.incrementAndGet()));
            notice.put("created", now);
            notice.put("updated", now);
            notices.add(notice);
        }
        for (JSONObject line : seed.getJSONArray("lines").toJavaList(JSONObject.class)) {
            specialLines.put(line.getString("specialLineId"), line);
        }
        for (JSONObject plan : seed.getJSONArray("couponPlans").toJavaList(JSONObject.class)) {
            couponPlans.put(plan.getString("id"), plan);
        }
    }

    /**
     * Reads the seed file: the system property stubserver.seed, else stubs/server/seed/seed.json
     * under the working directory, else the copy on the class path.
     */
    static Store load() throws IOException {
        String name = System.getProperty("stubserver.seed", "stubs/server/seed/seed.json");
        Path path = Paths.get(name);
        String text;
        if (Files.exists(path)) {
            text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        } else {
            try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
                if (in == null) {
                    throw new IOException("seed data not found: " + path.toAbsolutePath());
                }
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return new Store(JSON.parseObject(text));
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    JSONArray seedList(String key) {
        return seed.getJSONArray(key);
    }

    JSONObject city(int cityCode) {
        for (JSONObject city : seedList("cities").toJavaList(JSONObject.class)) {
            if (city.getIntValue("cityCode") == cityCode) {
                return city;
            }
        }
        return null;
    }

    /** The open city nearest to the point (cities carry their centre). */
    JSONObject nearestCity(double lat, double lng) {
        JSONObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JSONObject city : seedList("cities").toJavaList(JSONObject.class)) {
            double km = distanceKm(lat, lng, city.getDoubleValue("lat"), city.getDoubleValue("lng"));
            if (km < bestKm) {
                bestKm = km;
                best = city;
            }
        }
        return best;
    }

    JSONObject carMode(int mode) {
        for (JSONObject car : seedList("carModes").toJavaList(JSONObject.class)) {
            if (car.getIntValue("carMode") == mode) {
                return car;
            }
        }
        return null;
    }

    // ---- sign-in ----

    /** Makes a 6-digit code for the phone, valid for the given seconds, and logs it. */
    String issueCode(String phone, int seconds) {
        String code = String.format("%06d", random.nextInt(1000000));
        JSONObject entry = new JSONObject();
        entry.put("code", code);
        entry.put("expires", now() + Math.max(seconds, 60));
        synchronized (smsCodes) {
            smsCodes.put(phone, entry);
        }
        System.out.println("[stubserver] SMS code for " + phone + ": " + code);
        return code;
    }

    /** True when the code is the one last issued for the phone and still valid; it is used up. */
    boolean checkCode(String phone, String code) {
        synchronized (smsCodes) {
            JSONObject entry = smsCodes.get(phone);
            if (entry == null || code == null || !code.equals(entry.getString("code"))
                    || entry.getIntValue("expires") < now()) {
                return false;
            }
            smsCodes.remove(phone);
            return true;
        }
    }

    /** The user of the phone, registered as a shipper on first sign-in. */
    synchronized JSONObject userOf(String phone, boolean create) {
        JSONObject user = users.get(phone);
        if (user == null && create) {
            user = new JSONObject();
            user.put("id", String.valueOf(sequence.incrementAndGet()));
            user.put("phone", phone);
            user.put("username", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            user.put("created", now());
            user.put("type", 0);
            user.put("secretKey", UUID.randomUUID().toString().replace("-", ""));
            users.put(phone, user);
            wallets.put(user.getString("id"), 0);
        }
        return user;
    }

    synchronized String issueToken(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getString("phone"));
        user.put("tokenDeadline", now() + TOKEN_TTL);
        return token;
    }

    /** The user of the calling token, or null when the token is unknown. */
    synchronized JSONObject caller() {
        String token = CALL_TOKEN.get();
        String phone = token == null ? null : tokens.get(token);
        return phone == null ? null : users.get(phone);
    }

    // ---- orders ----

    String nextKey(String prefix) {
        return prefix + sequence.incrementAndGet();
    }

    /** Sets an order's state and tells the listener (which pushes it). */
    void changeState(JSONObject order, int state, JSONObject extra) {
        synchronized (orders) {
            order.put("state", state);
            order.put("updated", now());
            JSONObject log = new JSONObject();
            log.put("state", state);
            log.put("created", now());
            JSONObject carrier = extra == null ? null : extra.getJSONObject("driver");
            if (carrier != null) {
                // the step's note: who took the order
                log.put("notes", "承运人 " + carrier.getString("driverName") + " " + carrier.getString("phoneNumber"));
            }
            if (order.getJSONArray("logs") == null) {
                order.put("logs", new JSONArray());
            }
            order.getJSONArray("logs").add(log);
            // A balance-paid order (pay type 1) holds its amount frozen until it is signed (4),
            // when the amount leaves the wallet.
            if (state == 4 && order.getIntValue("payType") == 1 && !order.getBooleanValue("settled")) {
                order.put("settled", true);
                synchronized (this) {
                    wallets.merge(order.getString("uid"), -(order.getIntValue("price") + order.getIntValue("tip")), Integer::sum);
                }
            }
        }
        notifyOrder(order, state, extra);
    }

    /** Tells the listener of an order event (state as the push names it) without a state change. */
    void notifyOrder(JSONObject order, int state, JSONObject extra) {
        if (orderListener != null) {
            JSONObject event = new JSONObject();
            event.put("state", state);
            event.put("orderid", order.getString("orderid"));
            event.put("updated", order.getIntValue("updated"));
            if (extra != null) {
                event.putAll(extra);
            }
            event.put("uid", order.getString("uid"));
            orderListener.accept(event);
        }
    }

    /** The wallet amount held by the user's open balance-paid orders. */
    int frozen(String uid) {
        int frozen = 0;
        for (JSONObject order : ordersOf(uid)) {
            int state = order.getIntValue("state");
            if (order.getIntValue("payType") == 1 && state >= 1 && state < 4 && state != 9) {
                frozen += order.getIntValue("price") + order.getIntValue("tip");
            }
        }
        return frozen;
    }

    List<JSONObject> ordersOf(String uid) {
        List<JSONObject> list = new ArrayList<>();
        synchronized (orders) {
            for (JSONObject order : orders.values()) {
                if (uid.equals(order.getString("uid"))) {
                    list.add(0, order);
                }
            }
        }
        return list;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
