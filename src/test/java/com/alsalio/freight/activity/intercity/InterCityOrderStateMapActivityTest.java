package com.alsalio.freight.activity.intercity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.TestOrders;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The order's state and map, opened from the detail's state row; the map marks the driver where the server last has him. */
@RunWith(RobolectricTestRunner.class)
public class InterCityOrderStateMapActivityTest {
    static {
        TestServer.start();
    }

    @Test
    public void marksTheDriversLastPosition() throws Throwable {
        TestUsers.signIn("13942000051");
        String id = TestOrders.publish("西湖", "萧山机场", "13942000051");
        TestOrders.driverStep(id, 2);
        TestServer.get("/_stub/driver_position?orderid=" + id + "&lat=30.2600&lng=120.1400");
        TestServer.get("/_stub/driver_position?orderid=" + id + "&lat=30.2500&lng=120.2000");

        InterCityOrderDetailActivity detail = InterCityOrderDetailActivityTest.open(id);
        detail.findViewById(R.id.activity_order_detail_right_row).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(InterCityOrderStateMapActivity.class.getName(), intent.getComponent().getClassName());

        InterCityOrderStateMapActivity page = Robolectric.buildActivity(InterCityOrderStateMapActivity.class, intent).setup().get();
        page.findViewById(R.id.order_state_map_tab_map).performClick();
        TestWait.until(() -> page.findViewById(R.id.bmapView) != null);
        AMap map = ((MapView) page.findViewById(R.id.bmapView)).getMap();
        TestWait.until(() -> !map.getMapScreenMarkers().isEmpty());
        Marker van = map.getMapScreenMarkers().get(map.getMapScreenMarkers().size() - 1);
        assertEquals(30.2500, van.getPosition().latitude, 1e-9);
        assertEquals(120.2000, van.getPosition().longitude, 1e-9);
    }
}
