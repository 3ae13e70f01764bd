package com.alsalio.freight.activity;

import static com.alsalio.freight.TestWait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A signed order's detail offers 服务点评; the stars and comment given are stored and shown. */
@RunWith(RobolectricTestRunner.class)
public class DriverRateActivityTest {
    static {
        TestServer.start();
    }

    @Test
    public void ratesTheDriverOfASignedOrder() throws Throwable {
        TestUsers.signIn("13700002031");
        String id = TestOrders.publish("西湖", "萧山机场", "13700002032");
        for (int state = 2; state <= 4; state++) {
            TestOrders.driverStep(id, state);
        }
        OrderDetailActivity detail = open(id);
        until(() -> detail.serviceRateButton.getVisibility() == View.VISIBLE);
        assertEquals("服务点评", detail.serviceRateButton.getText().toString());
        detail.serviceRateButton.performClick();
        Intent rate = shadowOf(detail).getNextStartedActivity();

        DriverRateActivity activity = Robolectric.buildActivity(DriverRateActivity.class, rate).setup().get();
        // the driver's score and phone (service.user DriverService)
        TextView phone = activity.findViewById(R.id.driver_detail_phone);
        until(() -> phone.getText().length() > 0);
        assertEquals("13900000501", phone.getText().toString());
        assertTrue(Double.parseDouble(((TextView) activity.findViewById(R.id.driver_detail_ratingBar)).getText().toString()) > 0);
        // no stars: the server refuses it and the screen stays
        activity.findViewById(R.id.driver_rating_submit_btn).performClick();
        View submit = activity.findViewById(R.id.driver_rating_submit_btn);
        until(() -> !submit.isEnabled());
        until(submit::isEnabled);
        assertTrue(submit.isEnabled());
        assertFalse(activity.isFinishing());
        ((RatingBar) activity.findViewById(R.id.driver_rating_ratingbar)).setRating(4);
        ((EditText) activity.findViewById(R.id.driver_rating_edittext)).setText("准时");
        submit.performClick();
        until(activity::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast(), activity.isFinishing());

        OrderDetailActivity again = open(id);
        until(() -> again.evaluateStatusText.getText().toString().startsWith("评分"));
        assertEquals("评分:4.0", again.evaluateStatusText.getText().toString());
        ListView log = again.findViewById(R.id.order_detail_log_list);
        // the logs come in a reply of their own
        until(() -> log.getAdapter().getCount() > 0);
        View top = log.getAdapter().getView(0, null, log);
        assertEquals("已评价,货单完成,感谢您使用快货运", ((TextView) top.findViewById(R.id.order_log_content)).getText().toString());
    }

    static OrderDetailActivity open(String id) {
        return Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("orderId", id)).setup().get();
    }
}
