package com.alsalio.freight.activity;

import static com.alsalio.freight.TestWait.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My orders, newest first; a taken order opens its detail, an open one the matching screen. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {
    static {
        TestServer.start();
    }

    @Test
    public void listsMyOrdersAndOpensThem() throws Throwable {
        TestUsers.signIn("13700002001");
        String open = TestOrders.publish("西湖", "萧山机场", "13700002002");
        String taken = TestOrders.publish("滨江", "下沙", "13700002003");
        TestOrders.driverStep(taken, 2);

        InvoiceActivity activity = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.pager_recycler);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("滨江 → 下沙", text(list, 0, R.id.invoice_order_route));
        assertEquals("已接单", text(list, 0, R.id.invoice_order_state));
        assertEquals("西湖 → 萧山机场", text(list, 1, R.id.invoice_order_route));
        assertEquals("待接单", text(list, 1, R.id.invoice_order_state));

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(taken, detail.getStringExtra("orderId"));
        list.getChildAt(1).performClick();
        assertEquals(MatchingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
