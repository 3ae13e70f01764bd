package com.alsalio.freight.activity.pay;

import static com.alsalio.freight.activity.delivery.OrderForms.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.activity.MatchingActivity;
import com.alsalio.freight.activity.delivery.CustomOrderActivity2;
import com.alsalio.freight.activity.delivery.OrderForms;
import com.alsalio.freight.activity.recharge.RechargePayActivity;
import com.alsalio.normandie.entity.order.OrderEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The pay screen of a same-city order shows its fee breakdown and the amount due. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderActivity2Test {
    static {
        TestServer.start();
    }

    @Test
    public void publishesTheOrderPaidFromTheBalance() throws Exception {
        Intent matching = OrderForms.publish("13700000201");
        OrderEntity order = (OrderEntity) matching.getSerializableExtra("order");
        assertEquals(MatchingActivity.class.getName(), matching.getComponent().getClassName());

        JSONObject stored = JSON.parseObject(TestServer.get("/_stub/orders?phone=13700000201"))
                .getJSONArray("data").getJSONObject(0);
        assertEquals(order.getOrderid(), stored.getString("orderid"));
        assertEquals(1, stored.getIntValue("state"));
        assertEquals(order.getPrice(), stored.getLongValue("price"));
        assertEquals(0, stored.getIntValue("payMode"));
    }

    @Test
    public void shortBalanceOpensTheRecharge() throws Exception {
        CustomOrderActivity2 form = OrderForms.open("13700000202", "whole");
        OrderForms.fillRoute(form);
        form.findViewById(R.id.activity_custom_layout_anycall).performClick();
        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        PayOrderActivity2 pay = Robolectric.buildActivity(PayOrderActivity2.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        await(() -> false);
        pay.findViewById(R.id.pay_order_confirm).performClick();
        await(() -> false);

        assertEquals(RechargePayActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, JSON.parseObject(TestServer.get("/_stub/orders?phone=13700000202")).getJSONArray("data").size());
    }

    @Test
    public void showsTheFeesOfASameCityOrder() throws Exception {
        // a user whose balance covers the order: the button submits
        com.alsalio.freight.TestUsers.signIn("13700000203");
        TestServer.get("/_stub/wallet?phone=13700000203&amount=500");
        OrderEntity order = new OrderEntity();
        order.setLineType(0);
        order.setTip(5);
        // 120 in all for payment online, of which 20 is the night fee.
        order.setExtraData("{\"priceBeanList\":[{\"payType\":1,\"priceTotal\":120,\"priceAdditional\":20,\"pricePublicKey\":\"k\"}]}");

        PayOrderActivity2 activity = Robolectric.buildActivity(PayOrderActivity2.class,
                new Intent().putExtra("order", order)).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.detail_samecity).getVisibility());
        assertEquals("￥100", text(activity, R.id.pay_order_purchase_freight));
        assertEquals("￥5", text(activity, R.id.pay_order_purchase_tip));
        assertEquals("￥20", text(activity, R.id.pay_order_purchase_night_fee));
        assertEquals("￥125", text(activity, R.id.activity_pay_freight));
        assertEquals("提交订单", ((Button) activity.findViewById(R.id.pay_order_confirm)).getText().toString());
    }

    /** A long-haul order without its line data closes the screen. */
    @Test
    public void missingLineDataClosesTheScreen() {
        OrderEntity order = new OrderEntity();
        order.setLineType(1);
        PayOrderActivity2 activity = Robolectric.buildActivity(PayOrderActivity2.class,
                new Intent().putExtra("order", order)).setup().get();
        assertTrue(activity.isFinishing());
    }

    private static String text(PayOrderActivity2 activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
