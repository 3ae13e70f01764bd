package com.alsalio.freight.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A receipt the driver sent but the shipper has not got: 没收到？ files a complaint, 取消投诉 closes it. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailReceiptTest {
    static {
        TestServer.start();
    }

    @Test
    public void complainsAboutAReceiptNotReceivedAndWithdrawsIt() throws Throwable {
        OrderDetailActivity detail = signedWithReceipt("13942000061", 2);
        ListView log = detail.findViewById(R.id.order_detail_log_list);
        assertEquals("回单已送出（快递寄送至货主）\n信封条码号：B123\n快递单号：SF1234567|没收到？", row(log, 0));
        log.getAdapter().getView(0, null, log).findViewById(R.id.order_log_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        TestWait.until(() -> log.getAdapter().getCount() > 0 && row(log, 0).startsWith("回单未送达"));
        assertEquals("回单未送达，投诉处理中|取消投诉", row(log, 0));

        log.getAdapter().getView(0, null, log).findViewById(R.id.order_log_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        TestWait.until(() -> row(log, 0).startsWith("投诉处理完成"));
        assertEquals("投诉处理完成|", row(log, 0));
        assertEquals(2, JSON.parseObject(TestServer.get("/_stub/orders?phone=13942000061")).getJSONArray("data")
                .getJSONObject(0).getJSONObject("receipt").getIntValue("complainState"));
    }

    @Test
    public void aReceiptSentTodayCannotBeComplainedOfYet() throws Throwable {
        OrderDetailActivity detail = signedWithReceipt("13942000062", 0);
        ListView log = detail.findViewById(R.id.order_detail_log_list);
        assertEquals("回单已送出（快递寄送至货主）\n信封条码号：B123\n快递单号：SF1234567|", row(log, 0));
    }

    /** A balance-paid order needing its receipt, signed; the driver sent the receipt days ago; its detail opened by id. */
    static OrderDetailActivity signedWithReceipt(String phone, int days) throws Throwable {
        TestUsers.signIn(phone);
        TestServer.get("/_stub/wallet?phone=" + phone + "&amount=1000");
        String id = TestOrders.publish("西湖", "萧山机场", phone, true, 1);
        TestOrders.driverStep(id, 2);
        TestOrders.driverStep(id, 4);
        TestServer.get("/_stub/order_receipt?orderid=" + id + "&deliveryType=3&barCode=B123&expressNO=SF1234567&days=" + days);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", id)).setup().get();
        ListView log = detail.findViewById(R.id.order_detail_log_list);
        TestWait.until(() -> log.getAdapter().getCount() > 0 && row(log, 0).startsWith("回单已送出"));
        return detail;
    }

    /** A timeline row: its text and its button's. */
    static String row(ListView log, int position) {
        android.view.View view = log.getAdapter().getView(position, null, log);
        TextView button = view.findViewById(R.id.order_log_btn);
        return ((TextView) view.findViewById(R.id.order_log_content)).getText() + "|"
                + (button.getVisibility() == android.view.View.VISIBLE ? button.getText() : "");
    }
}
