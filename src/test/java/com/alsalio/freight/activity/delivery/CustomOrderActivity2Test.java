package com.alsalio.freight.activity.delivery;

import static com.alsalio.freight.activity.delivery.OrderForms.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.ProductNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The order form (whole truck and part load), priced by the server; its goods name. */
@RunWith(RobolectricTestRunner.class)
public class CustomOrderActivity2Test {
    static {
        TestServer.start();
    }

    @Test
    public void wholeTruckPriceComesFromTheServersRules() throws Exception {
        CustomOrderActivity2 form = OrderForms.open("13700000101", "whole");
        OrderForms.fillRoute(form);
        // the picked contacts show under their stops
        assertEquals("张三 13700000888", ((TextView) form.findViewById(R.id.widget_address_contact_info_start_tv)).getText().toString());
        assertEquals("李四 13700000889", ((TextView) form.findViewById(R.id.widget_address_contact_info_end_tv)).getText().toString());
        TextView price = (TextView) form.findViewById(R.id.activity_custom_price_tv);
        await(() -> price.getText().toString().startsWith("总价"));
        // 4 km with the first car mode (小面包车): its start price 30 covers 5 km; 22:00-06:00 adds 20.
        Calendar slot = Calendar.getInstance();
        slot.setTimeInMillis(form.orderFragment.getDeliveryTime() * 1000L);
        int hour = slot.get(Calendar.HOUR_OF_DAY);
        assertEquals(hour >= 22 || hour < 6 ? "总价50元" : "总价30元", price.getText().toString());
    }

    /** Exchanging the stops moves each contact along with its address. */
    @Test
    public void exchangeKeepsEachContactWithItsAddress() throws Exception {
        CustomOrderActivity2 form = OrderForms.open("13700000106", "whole");
        OrderForms.fillRoute(form);
        form.findViewById(R.id.layout_exchang).performClick();
        // the exchange prices the route again; its reply closes the form's progress dialog
        await(() -> !form.progressDialog.isShowing());
        assertEquals("武林广场", ((TextView) form.findViewById(R.id.widget_address_info_start_tv)).getText().toString());
        assertEquals("李四 13700000889", ((TextView) form.findViewById(R.id.widget_address_contact_info_start_tv)).getText().toString());
        assertEquals("张三 13700000888", ((TextView) form.findViewById(R.id.widget_address_contact_info_end_tv)).getText().toString());
    }

    @Test
    public void chosenGoodsNameComesBackToTheForm() throws Exception {
        CustomOrderActivity2 form = OrderForms.open("13700000105", "part");
        form.findViewById(R.id.custom_order_frag_ll).performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        ProductNameActivity names = Robolectric.buildActivity(ProductNameActivity.class, intent).setup().get();
        GridView grid = (GridView) names.findViewById(R.id.product_name_gv);
        String first = (String) grid.getAdapter().getItem(0);
        grid.performItemClick(null, 0, 0);
        names.findViewById(R.id.completed_btn).performClick();
        shadowOf(form).receiveResult(intent, shadowOf(names).getResultCode(), shadowOf(names).getResultIntent());

        assertEquals(first, ((TextView) form.findViewById(R.id.custom_order_frag_et)).getText().toString());
    }

    @Test
    public void partLoadWithoutGoodsIsRefused() throws Exception {
        CustomOrderActivity2 form = OrderForms.open("13700000104", "part");
        OrderForms.fillRoute(form);
        TestWait.clearTips();
        form.findViewById(R.id.activity_custom_layout_anycall).performClick();
        await(() -> "货物类型不能为空".equals(OrderForms.toast()));
        assertEquals("货物类型不能为空", OrderForms.toast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
