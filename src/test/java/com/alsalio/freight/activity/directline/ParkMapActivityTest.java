package com.alsalio.freight.activity.directline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;

import com.alsalio.freight.R;
import com.alsalio.freight.TestWait;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import uk.co.senab.photoview.PhotoView;

/** The park's place on the map (no coordinates: the map stays), and its floor plan picture. */
@RunWith(RobolectricTestRunner.class)
public class ParkMapActivityTest {

    @Test
    public void showsTheParkAndItsPlan() throws Exception {
        ParkMapActivity park = Robolectric.buildActivity(ParkMapActivity.class,
                new Intent().putExtra("latitude", 30.31).putExtra("longitude", 120.29)).setup().get();
        MapStatus status = ((MapView) park.findViewById(R.id.baiduMapView)).getMap().getMapStatus();
        assertEquals(30.31, status.target.latitude, 1e-9);
        assertEquals(16f, status.zoom, 0f);
        ParkMapActivity nowhere = Robolectric.buildActivity(ParkMapActivity.class).setup().get();
        assertNull(((MapView) nowhere.findViewById(R.id.baiduMapView)).getMap().getMapStatus().target);

        File plan = File.createTempFile("park", ".png");
        try (FileOutputStream out = new FileOutputStream(plan)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ParkMapPhontoActivity photo = Robolectric.buildActivity(ParkMapPhontoActivity.class,
                new Intent().putExtra("url", "file://" + plan.getAbsolutePath())).setup().get();
        PhotoView view = photo.findViewById(R.id.park_map_photo);
        TestWait.until(() -> view.getDrawable() != null);
        assertNotNull(view.getDrawable());
    }
}
