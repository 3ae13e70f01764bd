package com.alsalio.freight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Paying the waiting fee still owed, from the order detail, out of the balance. */
@RunWith(RobolectricTestRunner.class)
public class OrderWaitPayActivityTest {

    static {
        TestServer.start();
    }

    @Before
    public void clearTips() {
        TestWait.clearTips();
    }

    @Test
    public void paysWhatIsOwedFromTheBalance() throws Throwable {
        String id = orderWithWait("13710000091", 100, 45);
        OrderWaitPayActivity pay = waitPay(id);
        // 45 minutes, 20 free, 5 yuan per started 10 minutes
        assertEquals("待支付：15.00元", text(pay, R.id.wait_pay_owed_amount));
        pay.confirmButton.performClick();
        TestWait.until(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());

        OrderWaitPayActivity paid = waitPay(id);
        assertEquals("已支付：15.00元", text(paid, R.id.wait_pay_paid_amount));
        assertFalse(paid.confirmButton.isEnabled());
    }

    @Test
    public void refusesWhenTheBalanceIsShort() throws Throwable {
        OrderWaitPayActivity pay = waitPay(orderWithWait("13710000092", 10, 60));
        pay.confirmButton.performClick();
        assertEquals("余额不足", TestWait.toast("余额不足"));
    }

    /** The waiting-fee screen the order detail's button opens, with the fee the server computed. */
    static OrderWaitPayActivity waitPay(String orderId) {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        TestWait.until(() -> detail.order != null);
        detail.findViewById(R.id.pay_waittime_btn).performClick();
        TestWait.until(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        return Robolectric.buildActivity(OrderWaitPayActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
    }

    /** A signed-in user with the balance and an order whose driver waited the minutes at the pickup. */
    static String orderWithWait(String phone, int balance, int minutes) throws Throwable {
        TestUsers.signIn(phone);
        TestServer.get("/_stub/wallet?phone=" + phone + "&amount=" + balance);
        String id = TestOrders.publish("西湖", "萧山机场", phone);
        TestOrders.driverStep(id, 2);
        TestServer.get("/_stub/wait?orderid=" + id + "&minutes=" + minutes);
        return id;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
