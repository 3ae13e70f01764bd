package com.alsalio.android.user.activity.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.freight.R;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A contact's point shown on the map. */
@RunWith(RobolectricTestRunner.class)
public class PointMapActivityTest {

    @Test
    public void showsThePointMarkedAndCentred() {
        Application app = RuntimeEnvironment.getApplication();
        KDLocationEntity location = new KDLocationEntity();
        location.lat = 30.2741;
        location.lng = 120.1551;
        PointMapActivity.start(app, location);
        Intent intent = shadowOf(app).getNextStartedActivity();
        PointMapActivity activity = Robolectric.buildActivity(PointMapActivity.class, intent).setup().get();

        AMap map = ((MapView) activity.findViewById(R.id.point_map_view)).getMap();
        assertEquals(1, map.getMapScreenMarkers().size());
        assertEquals(30.2741, map.getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(120.1551, map.getCameraPosition().target.longitude, 1e-9);
    }
}
