package com.alsalio.freight.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.freight.activity.ActivityPicActivity;
import com.alsalio.freight.activity.MainActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.order.OrderBiz;
import com.alsalio.normandie.database.MessageEntity;
import com.alsalio.normandie.database.OrderModel;
import com.igexin.sdk.PushManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Pushes reach the handlers by name over MQTT and Getui; receipts go back. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    static {
        TestServer.start();
    }

    @Test
    public void anOrderStatePushedOnTheBrokerUpdatesTheOrderAndIsReceipted() throws Exception {
        String phone = "13902300001";
        TestUsers.signIn(phone);
        OrderModel order = new OrderModel();
        order.setOrderid("L2A");
        order.setOrderNumber("20261214L2A");
        order.setState(1);
        order.setUpdated(100);
        OrderBiz.getInstance().saveOrder(order);
        startServices();

        push(phone, "OrderStateMessage", "{\"state\":2,\"orderid\":\"L2A\",\"updated\":200,"
                + "\"driver\":{\"driverName\":\"王师傅\",\"carNumber\":\"粤B12345\",\"phoneNumber\":\"13700000000\"}}");
        // the order screens are told by broadcast once the order and its message are stored
        await(() -> changed() != null);

        assertEquals(2, OrderBiz.getInstance().getOrder("L2A").getState());
        List<MessageEntity> saved = BizManager.getInstance().getMessageBiz().getMessageDao().queryByGroup(10, 0, "20261214L2A");
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).getContent().contains("粤B12345"));
        assertTrue(changed().getBooleanExtra("change", false));
        await(() -> receipts(phone).getJSONObject(0).getBooleanValue("received"));
        assertTrue(receipts(phone).getJSONObject(0).getBooleanValue("received"));
    }

    @Test
    public void anOlderOrderStateDoesNotOverwriteANewerOne() throws Exception {
        String phone = "13902300003";
        TestUsers.signIn(phone);
        OrderModel order = new OrderModel();
        order.setOrderid("L2B");
        order.setOrderNumber("20261214L2B");
        order.setState(3);
        order.setUpdated(300);
        OrderBiz.getInstance().saveOrder(order);
        startServices();

        push(phone, "OrderStateMessage", "{\"state\":2,\"orderid\":\"L2B\",\"updated\":200}");
        await(() -> changed() != null);

        assertEquals(3, OrderBiz.getInstance().getOrder("L2B").getState());
        assertEquals(300, OrderBiz.getInstance().getOrder("L2B").getUpdated());
    }

    @Test
    public void aSystemMessageHandedToGetuiIsKeptInTheMessageCentre() throws Exception {
        TestUsers.signIn("13902300002");
        startServices();
        long before = BizManager.getInstance().getMessageBiz().getMessageDao().countUnread();

        String message = "{\"name\":\"SystemMessage\",\"messageId\":7,\"hasNotify\":true,"
                + "\"body\":\"{\\\"message\\\":\\\"春节期间正常发货\\\"}\"}";
        PushManager.deliverPayload(RuntimeEnvironment.getApplication(), message.getBytes(StandardCharsets.UTF_8));
        await(() -> BizManager.getInstance().getMessageBiz().getMessageDao().countUnread() > before);

        List<MessageEntity> system = BizManager.getInstance().getMessageBiz().getMessageDao().queryByGroup(10, 0, "0");
        assertEquals("春节期间正常发货", system.get(0).getContent());
    }

    @Test
    public void anActivityPicturePushedIsShownOnceOnTheHomeScreen() throws Exception {
        TestUsers.signIn("13902300004");
        startServices();
        String message = "{\"name\":\"SystemMessage\",\"messageId\":8,"
                + "\"body\":\"{\\\"activityPicMessage\\\":\\\"http://127.0.0.1/static/act.png\\\"}\"}";
        PushManager.deliverPayload(RuntimeEnvironment.getApplication(), message.getBytes(StandardCharsets.UTF_8));
        await(() -> String.valueOf(SharedPreferenceUtil.getString("actpicmsg")).length() > 4);

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082")};
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent picture = null;
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null && picture == null;
                next = shadowOf(main).getNextStartedActivity()) {
            picture = ActivityPicActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        }
        assertEquals("http://127.0.0.1/static/act.png", picture.getStringExtra("msg"));
        assertEquals("", SharedPreferenceUtil.getString("actpicmsg"));
    }

    static final List<ServiceController<?>> running = new java.util.ArrayList<>();

    /** The services stop (MQTT disconnects, handlers unregister), so no push reaches later tests. */
    @After
    public void stopServices() {
        for (ServiceController<?> service : running) {
            service.destroy();
        }
        running.clear();
    }

    /** MainService as MainActivity starts it (keep-alive), and the MQTT service it starts. */
    public static void startServices() {
        Application app = RuntimeEnvironment.getApplication();
        MainService.getInstance().sendKeepAlive();
        Intent keep = shadowOf(app).getNextStartedService();
        running.add(Robolectric.buildService(MainService.class, keep).create().startCommand(0, 1));
        Intent push = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), push.getComponent().getClassName());
        running.add(Robolectric.buildService(PushService.class, push).create().startCommand(0, 1));
        // a push reaches the app only once its MQTT client has subscribed (SubscribeCallback logs it)
        awaitLog("订阅topic成功");
    }

    /**
     * Waits (at most 10 s) for the app to log a message starting with the text. It only sleeps: unlike
     * TestWait.until it leaves the main looper alone, whose posted work the tests run themselves.
     */
    static void awaitLog(String start) {
        try {
            for (int i = 0; i < 200 && ShadowLog.getLogs().stream().noneMatch(log -> log.msg.startsWith(start)); i++) {
                Thread.sleep(50);
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static Intent changed() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.alsalio.android.ORDERDETAILSTATECHANGE".equals(i.getAction())).findFirst().orElse(null);
    }

    public static void push(String phone, String name, String body) throws Exception {
        TestServer.get("/_stub/push?phone=" + phone + "&name=" + name + "&body="
                + URLEncoder.encode(body, StandardCharsets.UTF_8));
    }

    static JSONArray receipts(String phone) {
        try {
            return JSON.parseObject(TestServer.get("/_stub/push_receipts?phone=" + phone)).getJSONArray("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }
}
