package com.alsalio.freight.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.OrderDetailActivity;
import com.alsalio.freight.activity.TestOrders;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The detail's 查看地图 while the driver is on his way: the route's addresses and the driver where the server last has him. */
@RunWith(RobolectricTestRunner.class)
public class OrderMapActivityTest {
    static {
        TestServer.start();
    }

    @Test
    public void marksTheAddressesAndTheDriver() throws Throwable {
        TestUsers.signIn("13942000071");
        String id = TestOrders.publish("西湖", "萧山机场", "13942000071");
        TestOrders.driverStep(id, 2);
        TestServer.get("/_stub/driver_position?orderid=" + id + "&lat=30.2700&lng=120.1600");

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", id)).setup().get();
        ListView log = detail.findViewById(R.id.order_detail_log_list);
        TestWait.until(() -> log.getAdapter().getCount() == 3);
        Button map = log.getAdapter().getView(0, null, log).findViewById(R.id.order_log_btn);
        assertEquals("查看地图", map.getText().toString());
        map.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderMapActivity.class.getName(), intent.getComponent().getClassName());

        AMap aMap = Robolectric.buildActivity(OrderMapActivity.class, intent).setup().get().mapView.getMap();
        TestWait.until(() -> aMap.getMapScreenMarkers().size() == 3);
        List<Marker> markers = aMap.getMapScreenMarkers();
        assertEquals(3, markers.size());
        assertEquals("杭州市西湖", markers.get(0).getSnippet());
        assertEquals(30.2700, markers.get(2).getPosition().latitude, 1e-9);
    }
}
