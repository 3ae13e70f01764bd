package com.alsalio.freight.activity.intercity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.TestOrders;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.order.OrderService;
import com.alsalio.odin.bridge.order.dto.request.ReceiptRequestDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The receipt of a signed order that needs one, confirmed or appealed from the detail's bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class InterCityOrderDetailActivityTest {
    static {
        TestServer.start();
    }

    @Test
    public void confirmsTheReceiptAndTheServerKeepsIt() throws Throwable {
        InterCityOrderDetailActivity detail = signedOrderDetail("13942000001");
        View confirm = detail.findViewById(R.id.bottom_confirm_receipt);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        TestWait.until(() -> "回单已确认".equals(state(detail)));
        assertEquals("回单已确认", state(detail));
        assertTrue(stored("13942000001").getBooleanValue("receiptConfirmed"));

        // a second confirmation, and an appeal after it, are refused
        assertEquals("回单已确认", answer("completeReceipt", detail.orderId).getMessage());
        assertEquals("回单已确认", answer("submitComplaint", detail.orderId).getMessage());
    }

    @Test
    public void appealsTheReceiptOnceAfterTheDialog() throws Throwable {
        InterCityOrderDetailActivity detail = signedOrderDetail("13942000002");
        detail.findViewById(R.id.bottom_appeal).performClick();
        // the second confirmation's 确认 sends the appeal
        com.alsalio.normandie.ui.dialog.ConfirmDialog dialog = (com.alsalio.normandie.ui.dialog.ConfirmDialog)
                org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.right_button).performClick();
        TestWait.until(() -> "回单申诉中".equals(state(detail)));
        assertEquals("回单申诉中", state(detail));
        assertEquals("回单申诉已提交", answer("submitComplaint", detail.orderId).getMessage());
    }

    @Test
    public void anOrderNotSignedYetOffersNoReceiptAndIsRefused() throws Throwable {
        TestUsers.signIn("13942000003");
        String id = TestOrders.publish("西湖", "萧山机场", "13942000003", true, 0);
        TestOrders.driverStep(id, 3);
        InterCityOrderDetailActivity detail = open(id);
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_confirm_receipt).getVisibility());
        assertEquals("订单未完成或无需回单", answer("completeReceipt", id).getMessage());
    }

    /** A signed order that needs its receipt, published by the phone, opened as the app opens it. */
    static InterCityOrderDetailActivity signedOrderDetail(String phone) throws Throwable {
        TestUsers.signIn(phone);
        String id = TestOrders.publish("西湖", "萧山机场", phone, true, 0);
        TestOrders.driverStep(id, 2);
        TestOrders.driverStep(id, 4);
        return open(id);
    }

    static InterCityOrderDetailActivity open(String id) {
        InterCityOrderDetailActivity detail = Robolectric.buildActivity(InterCityOrderDetailActivity.class,
                InterCityOrderDetailActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), id)).setup().get();
        TestWait.until(() -> detail.order != null);
        return detail;
    }

    static String state(InterCityOrderDetailActivity detail) {
        return ((android.widget.TextView) detail.findViewById(R.id.activity_order_detail_order_state_content_tv)).getText().toString();
    }

    static RpcResponse answer(String method, String orderId) throws Throwable {
        ReceiptRequestDTO request = new ReceiptRequestDTO();
        request.setOrderId(orderId);
        ServiceCallTask task = new ServiceCallTask(method, OrderService.class, new Object[]{request});
        return (RpcResponse) task.call(task.getDefaultUrl());
    }

    static JSONObject stored(String phone) throws Exception {
        return JSON.parseObject(TestServer.get("/_stub/orders?phone=" + phone)).getJSONArray("data").getJSONObject(0);
    }
}
