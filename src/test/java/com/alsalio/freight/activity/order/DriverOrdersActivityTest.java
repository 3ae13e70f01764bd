package com.alsalio.freight.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alsalio.android.user.entity.DriverEntity;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.TestOrders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A driver's orders of the user, opened from his detail's rows (current, taken today). */
@RunWith(RobolectricTestRunner.class)
public class DriverOrdersActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void theDriversCurrentAndTodaysOrdersOfTheUserAreListed() throws Throwable {
        TestUsers.signIn("13943000011");
        String taken = TestOrders.publish("西湖", "萧山机场", "13943000012");
        TestOrders.driverStep(taken, 2);
        TestOrders.driverStep(TestOrders.publish("武林广场", "滨江", null), 4);
        TestOrders.publish("城站", "下沙", null);
        MyDriverDetailActivity detail = detail("13900000501");
        TestWait.until(() -> "2".equals(((TextView) detail.findViewById(R.id.mydriver_today_order_num)).getText().toString()));
        assertEquals("2", ((TextView) detail.findViewById(R.id.mydriver_today_order_num)).getText().toString());

        DriverOrdersActivity current = open(detail, R.id.mydriver_current_order_layout);
        TestWait.until(() -> current.orders != null);
        assertEquals(1, current.pageListener.getCount());
        View row = current.pageListener.getView(0, null, current.listView.getRefreshableView());
        assertEquals("西湖 - 萧山机场", ((TextView) row.findViewById(R.id.driver_order_address)).getText().toString());
        assertEquals("待装货", ((TextView) row.findViewById(R.id.driver_order_status)).getText().toString());
        row.performClick();
        assertEquals(taken, shadowOf(current).getNextStartedActivity().getStringExtra("orderId"));

        DriverOrdersActivity today = open(detail, R.id.mydriver_today_orders_layout);
        TestWait.until(() -> today.orders != null);
        assertEquals(2, today.pageListener.getCount());
    }

    @Test
    public void aDriverTheServerDoesNotKnowShowsItsMessage() {
        TestUsers.signIn("13943000013");
        MyDriverDetailActivity detail = detail("13900000599");
        TestWait.clearTips();
        DriverOrdersActivity orders = open(detail, R.id.mydriver_monthly_orders_layout);
        assertEquals("司机不存在", TestWait.toast("司机不存在"));
        assertEquals(null, orders.orders);
    }

    static MyDriverDetailActivity detail(String phone) {
        DriverEntity driver = new DriverEntity();
        driver.setUserid(phone);
        driver.setPhoneNumber(phone);
        driver.setName("王师傅");
        driver.setCarNumber("浙A12345");
        return Robolectric.buildActivity(MyDriverDetailActivity.class,
                new Intent().putExtra("data", driver)).setup().get();
    }

    /** The driver's orders as the row of his detail opens them. */
    static DriverOrdersActivity open(MyDriverDetailActivity detail, int row) {
        detail.findViewById(row).performClick();
        return Robolectric.buildActivity(DriverOrdersActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }
}
