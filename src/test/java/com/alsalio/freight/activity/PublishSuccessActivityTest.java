package com.alsalio.freight.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.activity.delivery.OrderForms;
import com.alsalio.freight.activity.intercity.InterCityOrderDetailActivity;
import com.alsalio.normandie.entity.order.OrderEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The publish-success screen of a published order leads to its detail. */
@RunWith(RobolectricTestRunner.class)
public class PublishSuccessActivityTest {
    static {
        TestServer.start();
    }

    @Test
    public void showsTheRouteAndOpensTheOrder() throws Exception {
        OrderEntity order = (OrderEntity) OrderForms.publish("13700000601").getSerializableExtra("order");
        PublishSuccessActivity success = Robolectric.buildActivity(PublishSuccessActivity.class,
                new Intent().putExtra("order", order)).setup().get();
        assertEquals("西湖", ((TextView) success.findViewById(R.id.address_start_tv)).getText().toString());
        assertEquals("武林广场", ((TextView) success.findViewById(R.id.address_end_tv)).getText().toString());

        success.getRightButton().performClick();
        Intent detail = shadowOf(success).getNextStartedActivity();
        assertEquals(InterCityOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.getOrderid(), detail.getStringExtra("orderId"));
    }
}
