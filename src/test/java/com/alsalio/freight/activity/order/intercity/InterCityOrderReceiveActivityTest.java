package com.alsalio.freight.activity.order.intercity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.activity.TestOrders;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.ActivityPicActivity;
import com.alsalio.freight.activity.delivery.QuickVoiceActivity;
import com.alsalio.freight.activity.intercity.InterCityOrderDetailActivity;
import com.alsalio.freight.activity.order.OrderMapActivity;
import com.alsalio.freight.service.PushTest;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.normandie.activity.config.LocationStore;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.odin.bridge.common.AddressNode;
import com.alsalio.odin.bridge.dedicated.DedicatedService;
import com.alsalio.odin.bridge.dedicated.dto.request.SpecialLineIndexRequestDTO;
import com.alsalio.odin.bridge.dedicated.dto.response.SpecialLineWithCouponIndexResponseDTO;
import com.alsalio.odin.bridge.order.OrderService;
import com.alsalio.odin.bridge.order.dto.request.OrderPublishRequestDTO;
import com.alsalio.odin.bridge.order.dto.response.OrderPublishResponseDTO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** An intercity order offered to the user's line arrives by push; the line accepts, rejects or lets the countdown accept it. */
@RunWith(RobolectricTestRunner.class)
public class InterCityOrderReceiveActivityTest {

    static {
        TestServer.start();
    }

    final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        new PushTest().stopServices();
    }

    @Test
    public void anOrderPushedToTheLineOpensItsScreenAndIsAccepted() throws Throwable {
        String id = offer("13943000001", "家具").get(0);
        InterCityOrderReceiveActivity screen = receive(id);
        assertEquals("发货人:张三", text(screen, R.id.activty_intercity_receive_sender_name));
        assertEquals("家具", text(screen, R.id.activity_intercity_receice_goodtype_tv));
        TestWait.until(() -> text(screen, R.id.activity_intercity_receice_tv_showtime).startsWith("2分"));
        String countdown = text(screen, R.id.activity_intercity_receice_tv_showtime);
        assertTrue(countdown, countdown.matches("2分\\d+秒后自动接单"));

        screen.findViewById(R.id.activity_intercity_receice_address_layout).performClick();
        Intent route = next();
        assertEquals(OrderMapActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("新街口", ((AddressEntity) route.getSerializableExtra("1")).getName());

        TestWait.clearTips();
        screen.findViewById(R.id.activity_intercity_receice_accept_btn).performClick();
        assertEquals("已接受", TestWait.toast("已接受"));
        Intent detail = next();
        assertEquals(InterCityOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        JSONObject stored = order("13943000001", 0);
        assertEquals(2, stored.getIntValue("state"));
        assertEquals(1, stored.getIntValue("lineReply"));

        // the line's user sees the taken order's notes
        android.view.ViewGroup notes = (android.view.ViewGroup) Robolectric.buildActivity(InterCityOrderDetailActivity.class, detail)
                .setup().get().findViewById(R.id.activity_order_note_layout);
        TestWait.until(() -> notes.getChildCount() > 0);
        assertEquals("承运人 孙经理 13900000702", ((TextView) ((android.view.ViewGroup) notes.getChildAt(0)).getChildAt(1)).getText().toString());
    }

    @Test
    public void aSecondOrderWaitsForTheFirstAndARejectedOneIsOfferedNoMore() throws Throwable {
        List<String> ids = offer("13943000002", "钢材", "布料");
        InterCityOrderReceiveActivity first = receive(ids.get(0));
        PushTest.push(LINE, "OrderStateMessage", state(ids.get(1)));
        // the app receipts a message once its handler has taken it
        TestWait.until(() -> receipts().contains("\"received\":true") && !receipts().contains("\"received\":false"));
        long handled = System.currentTimeMillis() + 1000;
        TestWait.until(() -> System.currentTimeMillis() > handled);
        assertNull(next());

        TestWait.clearTips();
        first.findViewById(R.id.activity_intercity_receice_reject_btn).performClick();
        assertEquals("已拒绝", TestWait.toast("已拒绝"));
        InterCityOrderReceiveActivity second = open(next());
        TestWait.until(() -> second.order != null);
        assertEquals("布料", text(second, R.id.activity_intercity_receice_goodtype_tv));
        assertEquals(2, order("13943000002", 1).getIntValue("lineReply"));
        assertEquals(1, order("13943000002", 1).getIntValue("state"));

        // the rejected order is not the line's any more
        TestWait.clearTips();
        open(new Intent(RuntimeEnvironment.getApplication(), InterCityOrderReceiveActivity.class).putExtra("orderId", ids.get(0)));
        assertEquals("订单不存在", TestWait.toast("订单不存在"));
        TestWait.clearTips();
        open(new Intent(RuntimeEnvironment.getApplication(), InterCityOrderReceiveActivity.class));
        assertEquals("orderId不能为空", TestWait.toast("orderId不能为空"));
    }

    @Test
    public void theCountdownAcceptsAtZero() throws Throwable {
        InterCityOrderReceiveActivity screen = receive(offer("13943000003", "茶叶").get(0));
        TestWait.until(() -> screen.countdownTimer != null);
        TestWait.clearTips();
        // as if the three minutes had passed
        screen.order.leftTime = 1;
        TestWait.until(screen::isFinishing);
        assertEquals("已接受", TestWait.toast("已接受"));
        assertEquals(InterCityOrderDetailActivity.class.getName(), next().getComponent().getClassName());
    }

    /** An order with its start only (a voice order) opens with its goods shown, its addresses left blank. */
    @Test
    public void anOrderWithOnlyItsStartOpens() throws Exception {
        TestUsers.signIn("13943000004");
        KDLocationEntity here = new KDLocationEntity();
        here.poiName = "西湖";
        LocationStore.setLocation(here);
        String id;
        try {
            File voice = File.createTempFile("voice", ".amr");
            Files.write(voice.toPath(), new byte[]{'#', '!', 'A', 'M', 'R'});
            QuickVoiceActivity quick = Robolectric.buildActivity(QuickVoiceActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    QuickVoiceActivity.class).putExtra("filename", voice.getPath()).putExtra("carMode", 1)).setup().get();
            quick.findViewById(R.id.call_car_btn).performClick();
            TestWait.until(() -> shadowOf(quick).peekNextStartedActivity() != null);
            id = ((OrderEntity) shadowOf(quick).getNextStartedActivity().getSerializableExtra("order")).getOrderid();
        } finally {
            LocationStore.setLocation(null);
        }
        InterCityOrderReceiveActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), InterCityOrderReceiveActivity.class).putExtra("orderId", id));
        TestWait.until(() -> screen.order != null);
        assertEquals("0吨/0方/0件", text(screen, R.id.activity_intercity_receice_goodnumber_tv));
        assertEquals("", text(screen, R.id.activity_intercity_receice_receive_endaddress_tv));
    }

    /** The push of the first order reaches the app with a screen in front; the receive screen it starts, opened. */
    InterCityOrderReceiveActivity receive(String id) throws Exception {
        PushTest.startServices();
        Robolectric.buildActivity(ActivityPicActivity.class).setup();
        while (next() != null) {
        }
        PushTest.push(LINE, "OrderStateMessage", state(id));
        TestWait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent open = next();
        assertEquals(InterCityOrderReceiveActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getStringExtra("orderId"));
        InterCityOrderReceiveActivity screen = open(open);
        TestWait.until(() -> screen.order != null);
        return screen;
    }

    InterCityOrderReceiveActivity open(Intent intent) {
        ActivityController<InterCityOrderReceiveActivity> controller = Robolectric.buildActivity(InterCityOrderReceiveActivity.class, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The line's user: the contact of the seed line L702 (杭州 → 南京). */
    static final String LINE = "13900000702";

    /** Orders of the shipper on the line L702 at its quoted price; the line is signed in after. */
    static List<String> offer(String shipperPhone, String... cargos) throws Throwable {
        TestUsers.signIn(shipperPhone);
        List<String> ids = new ArrayList<>();
        for (String cargo : cargos) {
            SpecialLineIndexRequestDTO query = new SpecialLineIndexRequestDTO();
            query.setSourcePosition(TestOrders.position(30.2590, 120.1300));
            query.setTargetPosition(TestOrders.position(32.0600, 118.7900));
            query.setWeight(1);
            String key = null;
            for (SpecialLineWithCouponIndexResponseDTO line : (List<SpecialLineWithCouponIndexResponseDTO>)
                    ((Map<?, ?>) TestOrders.call(DedicatedService.class, "getSpecialLineWithCouponList", query)).get("specialLine")) {
                key = "L702".equals(line.getSpecialLineId()) ? line.getPricePublicKey() : key;
            }
            OrderPublishRequestDTO request = new OrderPublishRequestDTO();
            request.setCarMode(1);
            request.setCityCode(330100);
            request.setCargoName(cargo);
            request.setWeight(1);
            request.setLongDistance(true);
            request.setSpecialLineId("L702");
            request.setPricePublicKey(key);
            request.setAddressList(Arrays.asList(node("杭州", "西湖", 30.2590, 120.1300, shipperPhone), node("南京", "新街口", 32.0600, 118.7900, null)));
            ids.add(((OrderPublishResponseDTO) TestOrders.call(OrderService.class, "publish", request)).getOrderId());
        }
        TestUsers.signIn(LINE);
        return ids;
    }

    static AddressNode node(String city, String name, double lat, double lng, String phone) {
        AddressNode node = new AddressNode();
        node.setCityName(city);
        node.setAddressName(name);
        node.setPosition(TestOrders.position(lat, lng));
        node.setPhone(phone);
        node.setContacts(phone == null ? null : "张三");
        return node;
    }

    static String state(String id) {
        return "{\"state\":10001,\"orderid\":\"" + id + "\",\"updated\":" + System.currentTimeMillis() / 1000 + "}";
    }

    static String receipts() {
        try {
            return TestServer.get("/_stub/push_receipts?phone=" + LINE);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String text(InterCityOrderReceiveActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The shipper's order (0: the newest) as the server stand-in holds it. */
    static JSONObject order(String shipperPhone, int index) throws Exception {
        return JSON.parseObject(TestServer.get("/_stub/orders?phone=" + shipperPhone)).getJSONArray("data").getJSONObject(index);
    }
}
