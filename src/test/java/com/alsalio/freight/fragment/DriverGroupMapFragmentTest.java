package com.alsalio.freight.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.drivergroup.DriverGroupMapActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.location.LocationModule;
import com.alsalio.normandie.biz.request.callback.RequestCallback;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** The drivers near the user on the map, by tab (the user's own, the others nearby). */
@RunWith(RobolectricTestRunner.class)
public class DriverGroupMapFragmentTest {

    static {
        TestServer.start();
    }

    @Test
    public void theDriversNearTheUserAreMarkedByTab() {
        TestUsers.signIn("13943000021");
        AtomicBoolean collected = new AtomicBoolean();
        BizManager.getInstance().getDriverModule().collectDriver("13900000502", new RequestCallback() {
            @Override
            public void onSuccess(int code) {
                collected.set(true);
            }

            @Override
            public void onFailure(int code, String error) {
            }
        });
        TestWait.until(collected::get);
        DriverGroupMapFragment map = open("30.2590,120.1300");
        AMap aMap = ((MapView) map.getView().findViewById(R.id.baiduMapView)).getMap();
        TestWait.until(() -> aMap.getMapScreenMarkers().size() == 2);
        // the stranger's car number is masked; the favourite is the user's own
        assertEquals("{李师傅=浙A23456 已收藏, 王师傅=浙A****5 未收藏}", windows(map, aMap).toString());

        map.nearbyTab.performClick();
        TestWait.until(() -> aMap.getMapScreenMarkers().size() == 1);
        assertEquals("[李师傅]", windows(map, aMap).keySet().toString());
    }

    @Test
    public void withoutALocationTheMapSaysSo() {
        TestUsers.signIn("13943000022");
        String setting = System.getProperty("stub.location");
        try {
            TestWait.clearTips();
            DriverGroupMapFragment map = open(null);
            assertEquals("抱歉，当前位置信息无法获取", TestWait.toast("抱歉，当前位置信息无法获取"));
            assertEquals(View.VISIBLE, map.getView().findViewById(R.id.baiduMapView).getVisibility());
        } finally {
            System.setProperty("stub.location", setting == null ? "30.2590,120.1300" : setting);
        }
    }

    /** The user at the place (null: nowhere known) opens the drivers' map. */
    static DriverGroupMapFragment open(String place) {
        LocationModule location = BizManager.getInstance().getLocationModule();
        location.clearLocation();
        if (place != null) {
            System.setProperty("stub.location", place);
            location.getLocation((com.alsalio.normandie.biz.location.listener.LocationListener) null);
            TestWait.until(() -> location.getCurrentLocation() != null);
        } else {
            System.clearProperty("stub.location");
        }
        DriverGroupMapActivity activity = Robolectric.buildActivity(DriverGroupMapActivity.class).setup().get();
        return (DriverGroupMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.driver_group_map_content);
    }

    /** Name -> "car number, collected" of each marker's window. */
    static Map<String, String> windows(DriverGroupMapFragment map, AMap aMap) {
        Map<String, String> windows = new TreeMap<>();
        for (Marker marker : aMap.getMapScreenMarkers()) {
            View window = map.getInfoContents(marker);
            windows.put(text(window, R.id.name), text(window, R.id.car_number) + " " + text(window, R.id.collected));
        }
        return windows;
    }

    static String text(View window, int id) {
        return ((TextView) window.findViewById(id)).getText().toString();
    }
}
