/*
 * The backend stand-in. The app's real backend cannot be had; this one program answers the app
 * on the transports its code uses, over an in-memory store seeded from stubs/server/seed/seed.json:
 * - Hessian RPC: POST <base><path>, the path of each service interface as
 *   NetworkSwitcher.servicePath names it (odin.bridge: "/appconfig", service.*: "/account_service");
 * - the OkHttp api: POST /api, form service=<svc>.<method>&params=<json>, answer {status,message,body};
 * - the TMS api: POST /tms/api, answer {status:200,message,data,body:{"<svc>":...}};
 * - REST JSON {state,msg,data} for the com.alsalio.android.http requests (/v1/gate/get_urls, ...);
 * - image upload: PUT /oss/<key> with the token of AppconfigService.getOSSToken (GET serves it);
 * - GET /static/<file>: the seed posts' (ads') placeholder image and page;
 * - MQTT (moquette broker, port 61613): an order's state change is published to /push/<uid> as
 *   the app's KDMessage JSON (name "OrderStateMessage", body a JSON string).
 * Run: java -cp <app classes and dependencies> com.alsalio.stubserver.StubServer [port]
 * Tests: StubServer server = StubServer.start(0); ServerSetting.setAddress("127.0.0.1:" + server.getPort());
 * ... server.stop(). The seed file is read from the working directory (-Dstubserver.seed=... to change).
 */
package com.alsalio.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.alsalio.odin.bridge.RpcResponse;
import com.caucho.hessian.io.AbstractHessianInput;
import com.caucho.hessian.io.HessianInputFactory;
import com.caucho.hessian.io.SerializerFactory;
import com.caucho.hessian.server.HessianSkeleton;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Stream;

public class StubServer {

    public static final int DEFAULT_PORT = 8090;
    /** The port of MQTTConfig.MQTT_BROKER_PORT_NUM. */
    public static final int MQTT_PORT = 61613;

    /** The packages of the app's service interfaces, each served at NetworkSwitcher.servicePath of it. */
    static final String[] SERVICE_PACKAGES = {"com/alsalio/service/", "com/alsalio/odin/bridge/"};

    final Store store;
    final int requestedPort;
    final int mqttPort;
    final Map<Class<?>, Object> handlers = new LinkedHashMap<>();
    /** path -> the skeletons of the interfaces served there (two interfaces may share a path). */
    final Map<String, Map<Class<?>, HessianSkeleton>> skeletons = new LinkedHashMap<>();
    final SerializerFactory serializerFactory = new SerializerFactory();
    final Services.Appconfig appconfig;
    final Services.Orders orderService;
    PushServices.Gate pushes;
    /** OSS key -> uploaded bytes. */
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final List<JSONObject> errorReports = new ArrayList<>();
    final AtomicLong messageIds = new AtomicLong(System.currentTimeMillis());
    HttpServer http;
    ExecutorService executor;
    Server broker;

    public StubServer(int port, int mqttPort) throws IOException {
        this.store = Store.load();
        this.requestedPort = port;
        this.mqttPort = mqttPort;
        serializerFactory.setAllowNonSerializable(true);
        appconfig = new Services.Appconfig(store);
        orderService = new Services.Orders(store);
        handle("com.alsalio.service.user.api.v1.AuthCodeService", new Services.AuthCodes(store));
        handle("com.alsalio.service.user.api.v1.AccountService", new Services.Accounts(store));
        handle("com.alsalio.service.user.api.v1.NoticeService", new Services.Notices(store));
        handle("com.alsalio.odin.bridge.appconfig.AppconfigService", appconfig);
        Services.AppConfigs appConfigs = new Services.AppConfigs(store);
        handle("com.alsalio.service.appconfig.AppConfigService", appConfigs);
        handle("com.alsalio.service.appconfig.service.AppConfigService", appConfigs);
        handle("com.alsalio.odin.bridge.shipper.ShipperService", new Services.Shippers(store));
        handle("com.alsalio.odin.bridge.trade.TradeService", new WalletServices.Trade(store));
        handle("com.alsalio.odin.bridge.trade.CreditService", new WalletServices.Credit(store));
        handle("com.alsalio.service.trade.recharge.RechargeService", new WalletServices.Recharges(store));
        handle("com.alsalio.service.activity.recharge.service.RechargeActivityService", new WalletServices.RechargeActivities(store));
        handle("com.alsalio.service.trade.wallet.FreightWalletService", new WalletServices.FreightWallet(store));
        handle("com.alsalio.service.trade.freight.FreightService", new WalletServices.Freight(store));
        handle("com.alsalio.odin.bridge.user.UserService", new WalletServices.Users(store));
        handle("com.alsalio.odin.bridge.order.OrderService", orderService);
        handle("com.alsalio.odin.bridge.dispatch.DispatchService", pushes = new PushServices.Gate(store));
        handle("com.alsalio.odin.bridge.activity.CouponService", new Services.Coupons(store));
        handle("com.alsalio.odin.bridge.evaluate.EvaluateService", new OrdersServices.Evaluations(store));
        handle("com.alsalio.service.user.api.v1.EvaluateService", new OrdersServices.DriverEvaluations(store));
        handle("com.alsalio.odin.bridge.points.PointsService", new OrdersServices.Points(store));
        handle("com.alsalio.odin.bridge.driver.GroupService", new GroupsServices.Groups(store));
        handle("com.alsalio.odin.bridge.insurance.InsuranceService", new PublishServices.Insurance(store));
        handle("com.alsalio.service.user.api.v1.ContactService", new PublishServices.Contacts(store));
        handle("com.alsalio.odin.bridge.dedicated.DedicatedService", new GroupsServices.Lines(store));
        handle("com.alsalio.service.user.api.v1.DriverGroupService", new GroupsServices.Drivers(store));
        handle("com.alsalio.service.user.api.v1.DriverService", new DriversServices.Profiles(store));
        handle("com.alsalio.service.order.service.AddressWaitTimeService", new HistoryServices.WaitTimes(store));
        for (String name : serviceInterfaces()) {
            try {
                Class<?> api = Class.forName(name, false, StubServer.class.getClassLoader());
                if (!api.isInterface() || api.isAnnotation()) {
                    continue;
                }
                Object service = Proxy.newProxyInstance(api.getClassLoader(), new Class[]{api},
                        (proxy, method, args) -> dispatch(api, method, args));
                HessianSkeleton skeleton = new HessianSkeleton(service, api);
                skeletons.computeIfAbsent(NetworkSwitcher.servicePath(api), k -> new LinkedHashMap<>()).put(api, skeleton);
            } catch (ClassNotFoundException | LinkageError e) {
                System.out.println("[stubserver] cannot load " + name + ": " + e);
            }
        }
        store.orderListener = this::pushOrderState;
        int count = 0;
        for (Map<Class<?>, HessianSkeleton> served : skeletons.values()) {
            count += served.size();
        }
        System.out.println("[stubserver] " + count + " service interfaces at " + skeletons.size() + " paths");
    }

    /**
     * The names of the classes under SERVICE_PACKAGES, as the class loader finds the package
     * folders (class folders and jars; also under a test runner's manifest-only class path).
     */
    static List<String> serviceInterfaces() throws IOException {
        List<String> names = new ArrayList<>();
        ClassLoader loader = StubServer.class.getClassLoader();
        for (String pkg : SERVICE_PACKAGES) {
            Enumeration<URL> urls = loader.getResources(pkg);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    Path root;
                    try {
                        root = Paths.get(url.toURI());
                    } catch (URISyntaxException e) {
                        throw new IOException(e);
                    }
                    try (Stream<Path> walk = Files.walk(root)) {
                        walk.forEach(path -> addClass(names, pkg + root.relativize(path).toString().replace(File.separatorChar, '/')));
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    connection.getJarFile().stream().forEach(e -> addClass(names, e.getName()));
                }
            }
        }
        return names;
    }

    private static void addClass(List<String> names, String path) {
        for (String pkg : SERVICE_PACKAGES) {
            if (path.startsWith(pkg) && path.endsWith(".class") && !path.contains("$")
                    && !path.contains("/dto/") && !path.contains("/bean/") && !path.contains("/entities/")) {
                String name = path.substring(0, path.length() - ".class".length()).replace('/', '.');
                if (!names.contains(name)) {
                    names.add(name);
                }
            }
        }
    }

    private void handle(String api, Object handler) {
        try {
            handlers.put(Class.forName(api), handler);
        } catch (ClassNotFoundException e) {
            System.out.println("[stubserver] no interface " + api + " on the class path");
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = start(port);
        System.out.println("[stubserver] HTTP on 127.0.0.1:" + server.getPort() + ", MQTT on " + server.mqttPort);
    }

    /** Starts the stand-in in-process: HTTP on the port (0: a free one), MQTT on the property freight.mqtt, else MQTT_PORT. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, Integer.getInteger("freight.mqtt", MQTT_PORT)).start();
    }

    /** Starts HTTP on the port (0: a free one) and, when mqttPort > 0, the MQTT broker. */
    public synchronized StubServer start() throws IOException {
        if (mqttPort > 0) {
            Properties config = new Properties();
            config.setProperty("host", "127.0.0.1");
            config.setProperty("port", String.valueOf(mqttPort));
            config.setProperty("websocket_port", "disabled");
            config.setProperty("allow_anonymous", "true");
            config.setProperty("persistence_enabled", "false");
            config.setProperty("telemetry_enabled", "false");
            config.setProperty("netty.epoll", "false");
            broker = new Server();
            broker.startServer(config);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 50);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
        if (broker != null) {
            broker.stopServer();
            broker = null;
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The SMS code last issued for the phone and not used yet (tests read what the log shows). */
    public String lastSmsCode(String phone) {
        synchronized (store.smsCodes) {
            JSONObject entry = store.smsCodes.get(phone);
            return entry == null ? null : entry.getString("code");
        }
    }

    /** The orders published by the user of the phone, newest first, as the store holds them. */
    public List<Map<String, Object>> ordersOf(String phone) {
        JSONObject user = store.userOf(phone, false);
        List<Map<String, Object>> list = new ArrayList<>();
        if (user != null) {
            list.addAll(store.ordersOf(user.getString("id")));
        }
        return list;
    }

    /**
     * The drivers' side: moves an order to a state (2 taken, 3 loaded, 4 signed, ...) with the
     * driver who did it; the owner is told by push. False when there is no such order.
     */
    public boolean driverUpdate(String orderId, int state, String driverName, String driverPhone, String carNumber) {
        JSONObject order;
        synchronized (store.orders) {
            order = store.orders.get(orderId);
        }
        if (order == null) {
            return false;
        }
        JSONObject extra = null;
        if (driverName != null) {
            JSONObject driver = new JSONObject();
            driver.put("driverName", driverName);
            driver.put("username", driverName);
            driver.put("phoneNumber", driverPhone);
            driver.put("phone", driverPhone);
            driver.put("carNumber", carNumber);
            order.put("driver", driver);
            if (order.getJSONArray("pushedDrivers") == null) {
                order.put("pushedDrivers", new JSONArray());
            }
            if (!order.getJSONArray("pushedDrivers").contains(driverPhone)) {
                order.getJSONArray("pushedDrivers").add(driverPhone);
            }
            order.put("receiveTime", Store.now());
            extra = new JSONObject();
            extra.put("driver", driver);
        }
        store.changeState(order, state, extra);
        return true;
    }

    /** Credits (or, negative, debits) the wallet of the phone's user; false when no such user. */
    public boolean credit(String phone, int amount) {
        JSONObject user = phone == null ? null : store.userOf(phone, false);
        if (user == null) {
            return false;
        }
        synchronized (store) {
            store.wallets.merge(user.getString("id"), amount, Integer::sum);
        }
        WalletServices.Ledger.of(store).toppedUp(user.getString("id"), amount);
        return true;
    }

    // ---- HTTP ----

    void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            // REST, Hessian and the api send "token"; the NKTMS requests send "tkey".
            String token = exchange.getRequestHeaders().getFirst("token");
            Store.CALL_TOKEN.set(token != null ? token : exchange.getRequestHeaders().getFirst("tkey"));
            Store.CALL_HOST.set(exchange.getRequestHeaders().getFirst("Host"));
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (skeletons.containsKey(path) && "POST".equals(exchange.getRequestMethod())) {
                serveHessian(exchange, skeletons.get(path), body);
            } else if (path.startsWith("/oss/")) {
                serveFile(exchange, path.substring("/oss/".length()), body);
            } else if (path.startsWith("/static/")) {
                serveStatic(exchange, path);
            } else if (path.equals("/api")) {
                reply(exchange, 200, callApi(form(new String(body, StandardCharsets.UTF_8))));
            } else if (path.equals("/tms/api")) {
                reply(exchange, 200, callTms(form(new String(body, StandardCharsets.UTF_8))));
            } else if (path.startsWith("/_stub/")) {
                reply(exchange, 200, callControl(path, params(exchange, body)));
            } else {
                reply(exchange, 200, Rest.call(this, path, params(exchange, body), exchange));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            reply(exchange, 500, "{\"state\":500,\"msg\":" + JSON.toJSONString(String.valueOf(e)) + "}");
        } finally {
            Store.CALL_TOKEN.remove();
            Store.CALL_HOST.remove();
            exchange.close();
        }
    }

    void reply(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    void serveHessian(HttpExchange exchange, Map<Class<?>, HessianSkeleton> candidates, byte[] body) throws IOException {
        HessianSkeleton skeleton = candidates.values().iterator().next();
        if (candidates.size() > 1) {
            String method = methodName(body);
            for (Map.Entry<Class<?>, HessianSkeleton> candidate : candidates.entrySet()) {
                for (Method m : candidate.getKey().getMethods()) {
                    if (m.getName().equals(method)) {
                        skeleton = candidate.getValue();
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            skeleton.invoke(new ByteArrayInputStream(body), out, serializerFactory);
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "x-application/hessian");
        exchange.sendResponseHeaders(200, out.size());
        exchange.getResponseBody().write(out.toByteArray());
    }

    /** The method name of a Hessian call, read as HessianSkeleton reads it. */
    static String methodName(byte[] body) {
        try {
            InputStream is = new ByteArrayInputStream(body);
            HessianInputFactory factory = new HessianInputFactory();
            AbstractHessianInput in;
            if (factory.readHeader(is) == HessianInputFactory.HeaderType.HESSIAN_2) {
                in = new com.caucho.hessian.io.Hessian2Input(is);
                in.readCall();
            } else {
                in = new com.caucho.hessian.io.HessianInput(is);
            }
            in.skipOptionalCall();
            while (in.readHeader() != null) {
                in.readObject();
            }
            return in.readMethod();
        } catch (IOException e) {
            return null;
        }
    }

    /** Hands a call of a service interface to its handler's method of the same name and parameters. */
    Object dispatch(Class<?> api, Method method, Object[] args) throws Throwable {
        Object handler = handlers.get(api);
        Method target = null;
        if (handler != null) {
            try {
                target = handler.getClass().getMethod(method.getName(), method.getParameterTypes());
            } catch (NoSuchMethodException e) {
                target = null;
            }
        }
        String name = api.getSimpleName() + "." + method.getName();
        if (target == null) {
            String message = "stubserver: no handler for " + api.getName() + "." + method.getName();
            System.out.println("[stubserver] " + message);
            if (method.getReturnType() == RpcResponse.class) {
                return Services.fail(501, message);
            }
            throw new UnsupportedOperationException(message);
        }
        try {
            Object result = target.invoke(handler, args == null ? new Object[0] : args);
            System.out.println("[stubserver] " + name + " -> " + (result instanceof RpcResponse ? ((RpcResponse) result).getStatus() : "ok"));
            return result;
        } catch (InvocationTargetException e) {
            e.getCause().printStackTrace();
            if (method.getReturnType() == RpcResponse.class) {
                return Services.fail(500, name + ": " + e.getCause());
            }
            throw e.getCause();
        }
    }

    // ---- OkHttp api and TMS ----

    String callApi(Map<String, String> form) {
        String service = form.getOrDefault("service", "");
        JSONObject params = JSON.parseObject(form.getOrDefault("params", "{}"));
        JSONObject answer = new JSONObject();
        Object body;
        switch (service) {
            case "simpleAppconfigService.getAppVersion":
                body = appconfig.getAppVersion(params.getInteger("type"));
                break;
            case "simpleAppconfigService.getAvailableAdV2": {
                JSONArray ads = new JSONArray();
                for (JSONObject post : store.seedList("posts").toJavaList(JSONObject.class)) {
                    if (post.containsKey("cityCode") && post.getIntValue("cityCode") != params.getIntValue("cityCode")) {
                        continue;
                    }
                    JSONObject ad = new JSONObject();
                    ad.put("imageUrl", Store.absolute(post.getString("imageUrl")));
                    ad.put("jumpUrl", Store.absolute(post.getString("linkUrl")));
                    ad.put("jumpTarget", 1);
                    ad.put("position", post.getIntValue("position"));
                    ads.add(ad);
                }
                body = ads;
                break;
            }
            case "simpleOrderService.findShipperOrderList": {
                JSONObject user = store.caller();
                if (user == null) {
                    answer.put("status", Services.TOKEN_EXPIRED);
                    answer.put("message", "登录已过期,请重新登录");
                    return answer.toJSONString();
                }
                int size = params.getIntValue("size") <= 0 ? 20 : params.getIntValue("size");
                int state = params.getIntValue("state");
                int skip = params.getIntValue("page") * size;
                JSONArray list = new JSONArray();
                for (JSONObject order : store.ordersOf(user.getString("id"))) {
                    if ((state == 0 || order.getIntValue("state") == state) && skip-- <= 0 && list.size() < size) {
                        list.add(Rest.orderInfo(order));
                    }
                }
                body = list;
                break;
            }
            default:
                if (service.startsWith("simpleGroupService.") || service.startsWith("simpleTtmsService.")) {
                    JSONObject user = store.caller();
                    body = user == null ? null : groupCall(user, service.substring(service.indexOf('.') + 1), params);
                    if (user == null || body instanceof String) {
                        answer.put("status", user == null ? Services.TOKEN_EXPIRED : 400);
                        answer.put("message", user == null ? "登录已过期,请重新登录" : body);
                        return answer.toJSONString();
                    }
                    if (body != null) {
                        break;
                    }
                }
                answer.put("status", 501);
                answer.put("message", "stubserver: no handler for api service " + service);
                return answer.toJSONString();
        }
        answer.put("status", 200);
        answer.put("message", "");
        answer.put("body", body);
        return JSON.toJSONString(answer);
    }

    /**
     * The driver groups (车队) of the user: create, update, detail, remove, list. Answers the
     * body, a String when the call is refused, or null for a method with no handler.
     */
    Object groupCall(JSONObject user, String method, JSONObject params) {
        String uid = user.getString("id");
        JSONObject group;
        synchronized (store.groups) {
            group = params.getString("gid") == null ? null : store.groups.get(params.getString("gid"));
        }
        boolean own = group != null && uid.equals(group.getString("uid"));
        switch (method) {
            case "createDriverGroup": {
                if (params.getString("name") == null || params.getString("name").trim().isEmpty()) {
                    return "车队名称不能为空";
                }
                JSONObject created = new JSONObject();
                created.put("groupId", store.nextKey("G"));
                created.put("uid", uid);
                created.put("userid", uid);
                created.put("username", user.getString("username"));
                created.put("groupName", params.getString("name").trim());
                created.put("divide", params.getDoubleValue("divide"));
                created.put("num", 0);
                created.put("type", 1);
                created.put("created", Store.now());
                synchronized (store.groups) {
                    store.groups.put(created.getString("groupId"), created);
                }
                return true;
            }
            case "updateDriverGroup":
                if (!own) {
                    return "车队不存在";
                }
                group.put("groupName", params.getString("name"));
                group.put("divide", params.getDoubleValue("divide"));
                return true;
            case "getGroupDetail":
                return own ? group : "车队不存在";
            case "removeGroup":
                if (!own) {
                    return "车队不存在";
                }
                synchronized (store.groups) {
                    store.groups.remove(group.getString("groupId"));
                }
                return true;
            case "getGroupInfoList":
                return GroupsServices.groupList(store, uid);
            default:
                return GroupsServices.api(store, user, method, params);
        }
    }

    String callTms(Map<String, String> form) {
        return TmsServices.Tms.of(store).call(form);
    }

    /**
     * Test and operator hooks for what the backend's other sides do: /_stub/order_state?orderid=
     * &state=&driverName=&driverPhone=&carNumber= (a driver's step), /_stub/wallet?phone=&amount=
     * (a confirmed top-up), /_stub/sms_code?phone= (the code the log shows), /_stub/credit?phone=
     * &amount=&month=yyyyMM&title= (a purchase on credit), /_stub/wait?orderid=&minutes= (a driver's wait),
     * /_stub/driver_position?orderid=&lat=&lng= (a point of the driver's track), /_stub/order_receipt?orderid=
     * &deliveryType=&barCode=&expressNO=&days= (the driver sent the signed receipt).
     */
    String callControl(String path, Map<String, String> params) {
        JSONObject answer = new JSONObject();
        if (path.equals("/_stub/order_state")) {
            boolean done = driverUpdate(params.get("orderid"), Integer.parseInt(params.getOrDefault("state", "2")),
                    params.get("driverName"), params.get("driverPhone"), params.get("carNumber"));
            answer.put("state", done ? 0 : 404);
            answer.put("msg", done ? "" : "订单不存在");
        } else if (path.equals("/_stub/wallet")) {
            // A top-up the payment side confirmed: credits the wallet of the phone's user.
            answer.put("state", credit(params.get("phone"), Integer.parseInt(params.getOrDefault("amount", "0"))) ? 0 : 404);
        } else if (path.startsWith("/_stub/push")) {
            return pushes.control(this, path, params);
        } else if (path.equals("/_stub/invite")) {
            return pushes.invite(params);
        } else if (path.equals("/_stub/credit")) {
            // A purchase on credit (快花) the order side made: month yyyyMM of the bill, amount in yuan.
            answer.put("state", WalletServices.Ledger.of(store).spendCredit(params.get("phone"),
                    Integer.parseInt(params.getOrDefault("amount", "0")), params.getOrDefault("month", ""), params.get("title")) ? 0 : 400);
        } else if (path.equals("/_stub/wait")) {
            // The minutes the driver waited at the order's pickup, which the waiting fee is computed from.
            JSONObject order;
            synchronized (store.orders) {
                order = store.orders.get(params.get("orderid"));
                if (order != null) {
                    order.put("waitMinutes", Integer.parseInt(params.getOrDefault("minutes", "0")));
                }
            }
            answer.put("state", order != null ? 0 : 404);
        } else if (path.equals("/_stub/app_version")) {
            // a release (version, info, urls, forceUpdate): what the app's version check answers from now on
            answer.put("state", AccountServices.release(store, params) ? 0 : 400);
        } else if (path.equals("/_stub/tms_waybill")) {
            return TmsServices.Tms.of(store).control(params);
        } else if (path.equals("/_stub/order_receipt")) {
            // the driver sent the signed receipt (deliveryType 1-3, barCode, expressNO) days ago
            answer.put("state", HistoryServices.receiptSent(store, params) ? 0 : 400);
        } else if (path.equals("/_stub/driver_position")) {
            // where the driver of a taken order is now (lat, lng): a point of the order's track
            answer.put("state", HistoryServices.driverPosition(store, params) ? 0 : 400);
        } else if (path.equals("/_stub/sms_code")) {
            answer.put("state", 0);
            answer.put("data", lastSmsCode(params.get("phone")));
        } else if (path.equals("/_stub/orders")) {
            // The orders of the phone's user as the store holds them, newest first.
            answer.put("state", 0);
            answer.put("data", ordersOf(params.get("phone")));
        } else {
            answer.put("state", 404);
            answer.put("msg", "stubserver: no control " + path);
        }
        return answer.toJSONString();
    }

    void serveFile(HttpExchange exchange, String key, byte[] body) throws IOException {
        if ("PUT".equals(exchange.getRequestMethod())) {
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            String allowed;
            synchronized (appconfig.ossTokens) {
                allowed = token == null ? null : appconfig.ossTokens.remove(token);
            }
            if (!key.equals(allowed)) {
                reply(exchange, 403, "{\"state\":403,\"msg\":\"上传凭证无效\"}");
                return;
            }
            synchronized (files) {
                files.put(key, body);
            }
            reply(exchange, 200, "{\"state\":0,\"msg\":\"\"}");
            return;
        }
        byte[] bytes;
        synchronized (files) {
            bytes = files.get(key);
        }
        if (bytes == null) {
            reply(exchange, 404, "{\"state\":404,\"msg\":\"文件不存在\"}");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    /** The seed posts' placeholders: a post's image (imageUrl: a small PNG of one colour) and its page (linkUrl: a short HTML page). */
    void serveStatic(HttpExchange exchange, String path) throws IOException {
        for (JSONObject post : store.seedList("posts").toJavaList(JSONObject.class)) {
            String title = post.getString("title");
            byte[] bytes;
            if (path.equals(post.getString("imageUrl"))) {
                java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(160, 80, java.awt.image.BufferedImage.TYPE_INT_RGB);
                int[] pixels = new int[160 * 80];
                java.util.Arrays.fill(pixels, java.awt.Color.HSBtoRGB((title.hashCode() & 0xff) / 256f, 0.5f, 0.9f));
                image.setRGB(0, 0, 160, 80, pixels, 0, 160);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                javax.imageio.ImageIO.write(image, "png", out);
                bytes = out.toByteArray();
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            } else if (path.equals(post.getString("linkUrl"))) {
                bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                        + title + "</h1><p>活动详情请咨询客服。</p></body></html>").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            } else {
                continue;
            }
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            return;
        }
        reply(exchange, 404, "{\"state\":404,\"msg\":\"文件不存在\"}");
    }

    // ---- push ----

    /** Publishes the order event to /push/&lt;uid&gt; as the app's KDMessage JSON. */
    void pushOrderState(JSONObject event) {
        String uid = (String) event.remove("uid");
        JSONObject message = message(uid, "OrderStateMessage", event.toJSONString());
        pushes.sent(uid, message);
        publish("/push/" + uid, message.toJSONString());
    }

    /** A KDMessage of the name to the user, its body a JSON string. */
    JSONObject message(String uid, String name, String body) {
        JSONObject message = new JSONObject();
        message.put("version", 1);
        message.put("timestamp", System.currentTimeMillis());
        message.put("messageId", messageIds.incrementAndGet());
        message.put("messageState", 0);
        message.put("hasNotify", true);
        message.put("name", name);
        message.put("to", uid);
        message.put("form", "server");
        message.put("body", body);
        return message;
    }

    void publish(String topic, String payload) {
        System.out.println("[stubserver] push " + topic + " " + payload);
        if (broker == null) {
            return;
        }
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(payload.getBytes(StandardCharsets.UTF_8))).build(), "stubserver");
    }

    // ---- request parameters ----

    /** Query, form body and /name/value path pairs after the endpoint, merged. */
    static Map<String, String> params(HttpExchange exchange, byte[] body) {
        Map<String, String> params = new LinkedHashMap<>(form(exchange.getRequestURI().getRawQuery()));
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(form(new String(body, StandardCharsets.UTF_8)));
        } else if (type.startsWith("application/json")) {
            JSONObject json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            for (String key : json.keySet()) {
                params.put(key, json.getString(key));
            }
        } else if (type.startsWith("multipart/form-data")) {
            params.putAll(PublishServices.multipart(type, body));
        }
        return params;
    }

    static Map<String, String> form(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
