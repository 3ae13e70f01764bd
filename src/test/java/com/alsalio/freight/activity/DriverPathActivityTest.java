package com.alsalio.freight.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The detail's 轨迹地图 draws the track the server holds for the order's driver (on the map stand-in). */
@RunWith(RobolectricTestRunner.class)
public class DriverPathActivityTest {
    static {
        TestServer.start();
    }

    @Test
    public void drawsTheDriversTrack() throws Throwable {
        TestUsers.signIn("13942000041");
        String id = TestOrders.publish("西湖", "萧山机场", "13942000041");
        TestOrders.driverStep(id, 2);
        position(id, 30.2600, 120.1400);
        position(id, 30.2590, 120.1300);
        TestOrders.driverStep(id, 3);
        position(id, 30.2400, 120.3000);

        AMap map = openTrack(id).mapView.getMap();
        TestWait.until(() -> map.getPolylines().size() == 1);
        List<LatLng> points = map.getPolylines().get(0).getPoints();
        assertEquals(3, points.size());
        assertEquals(30.2590, points.get(1).latitude, 1e-9);
        assertEquals(120.3000, points.get(2).longitude, 1e-9);
    }

    @Test
    public void aDeliveryWithoutPositionsHasNoTrackYet() throws Throwable {
        TestUsers.signIn("13942000042");
        String id = TestOrders.publish("西湖", "萧山机场", "13942000042");
        TestOrders.driverStep(id, 2);
        TestOrders.driverStep(id, 3);
        TestWait.clearTips();
        DriverPathActivity path = openTrack(id);
        assertEquals("暂无司机轨迹", TestWait.toast("暂无司机轨迹"));
        assertEquals(0, path.mapView.getMap().getPolylines().size());
    }

    static void position(String orderId, double lat, double lng) throws Exception {
        TestServer.get("/_stub/driver_position?orderid=" + orderId + "&lat=" + lat + "&lng=" + lng);
    }

    /** The order's detail as the list opens it; its 轨迹地图 row opens the track. */
    static DriverPathActivity openTrack(String orderId) {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        ListView log = detail.findViewById(R.id.order_detail_log_list);
        TestWait.until(() -> log.getAdapter().getCount() == 4);
        // the newest row first: 开始配送... with its 轨迹地图
        Button track = log.getAdapter().getView(0, null, log).findViewById(R.id.order_log_btn);
        assertEquals("轨迹地图", track.getText().toString());
        assertEquals(View.VISIBLE, track.getVisibility());
        track.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(DriverPathActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DriverPathActivity.class, intent).setup().get();
    }
}
