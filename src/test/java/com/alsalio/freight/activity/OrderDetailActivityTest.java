package com.alsalio.freight.activity;

import static com.alsalio.freight.TestWait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.delivery.CustomOrderActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The order detail as the list opens it: progress from the server's state and logs, the driver. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    static {
        TestServer.start();
    }

    @Test
    public void showsProgressAndDriverOfATakenOrder() throws Throwable {
        TestUsers.signIn("13700002011");
        // insured: the server's answer carries the policy, and the order is not stored on this device
        String id = TestOrders.publishInsured("西湖", "萧山机场", "13700002012", 1000000, 500);
        TestOrders.driverStep(id, 2);
        TestOrders.driverStep(id, 3);

        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", id)).setup().get();
        ListView log = activity.findViewById(R.id.order_detail_log_list);
        until(() -> log.getAdapter().getCount() == 4);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < log.getAdapter().getCount(); i++) {
            rows.append(((TextView) log.getAdapter().getView(i, null, log).findViewById(R.id.order_log_content)).getText()).append('|');
        }
        assertEquals("开始配送...|已装货|已为您匹配司机 王师傅 (浙A12345)|下单成功|", rows.toString());
    }

    /** A cancelled order offers 重新发布; the order form opens with its route and prices it again. */
    @Test
    public void republishOpensTheFormFilled() throws Throwable {
        TestUsers.signIn("13700002013");
        String id = TestOrders.publish("西湖", "萧山机场", "13700002014");
        TestServer.get("/_stub/order_state?orderid=" + id + "&state=0");

        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", id)).setup().get();
        until(() -> "重新发布".equals(activity.actionButton().getButtonText()));
        activity.actionButton().performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomOrderActivity2.class.getName(), form.getComponent().getClassName());

        CustomOrderActivity2 edit = Robolectric.buildActivity(CustomOrderActivity2.class, form).setup().get();
        TextView price = edit.findViewById(R.id.activity_custom_price_tv);
        until(() -> price.getText().toString().startsWith("总价"));
        assertTrue(price.getText().toString(), price.getText().toString().startsWith("总价"));
    }

    /** A taken order offers 撤销订单 and cancels with a reason about its driver; its bill shows the pickup slot. */
    @Test
    public void cancelsATakenOrderAndBillsItsSlot() throws Throwable {
        TestUsers.signIn("13700002015");
        int end = (int) (System.currentTimeMillis() / 3600000 + 2) * 3600;
        String id = TestOrders.publish("西湖", "萧山机场", "13700002016", false, 0, end);
        TestOrders.driverStep(id, 2);

        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", id)).setup().get();
        until(() -> "撤销订单".equals(activity.actionButton().getButtonText()) && !activity.order.getAddressEntitys().isEmpty());
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        TextView slot = activity.findViewById(R.id.order_bill_receive_time);
        java.text.SimpleDateFormat hm = new java.text.SimpleDateFormat("HH:mm");
        String hours = hm.format(new java.util.Date((end - 3600) * 1000L)) + "-" + hm.format(new java.util.Date(end * 1000L)) + "提货";
        until(() -> slot.getText().toString().endsWith(hours));
        assertTrue(slot.getText().toString(), slot.getText().toString().endsWith(hours));

        activity.actionButton().performClick();
        OrderCancelActivity cancel = Robolectric.buildActivity(OrderCancelActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((ListView) cancel.findViewById(R.id.lv_single_list)).performItemClick(null, 3, 3);
        cancel.getTitleRightView().performClick();
        until(cancel::isFinishing);
        assertEquals(100, shadowOf(cancel).getResultCode());
        assertEquals(0, com.alibaba.fastjson.JSON.parseObject(TestServer.get("/_stub/orders?phone=13700002015"))
                .getJSONArray("data").getJSONObject(0).getIntValue("state"));
    }

    /** 追加运费: the amount picked in the panel is paid from the balance and added to the order. */
    @Test
    public void addsTheFreightPickedInThePanel() throws Throwable {
        TestUsers.signIn("13700002017");
        TestServer.get("/_stub/wallet?phone=13700002017&amount=500");
        String id = TestOrders.publish("西湖", "萧山机场", "13700002018", false, 1);

        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", id)).setup().get();
        until(() -> !activity.order.getAddressEntitys().isEmpty());
        activity.findViewById(R.id.add_price_btn).performClick();
        TestWait.clearTips();
        PayTask.setAnswer("resultStatus={9000};memo={};result={}");
        try {
            MatchingActivityTest.shown(R.id.add_tv2).performClick();
            assertEquals("成功追加运费20元", TestWait.toast("成功追加运费20元"));
        } finally {
            PayTask.setAnswer(null);
        }
        assertEquals(20, com.alibaba.fastjson.JSON.parseObject(TestServer.get("/_stub/orders?phone=13700002017"))
                .getJSONArray("data").getJSONObject(0).getIntValue("tip"));
    }
}
