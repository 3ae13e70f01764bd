package com.alsalio.freight.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.activity.drivergroup.ChoosedDriverData;
import com.alsalio.normandie.network.config.ServerSetting;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * D3: appointing a driver for the order. The picker lists the drivers the api answers
 * (simpleGroupService.findDriversByGroup); the one tapped comes back as the "driver" result.
 * A small /api on a free port stands in for the server's two list calls.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverAppointActivityTest {

    static HttpServer server;

    @BeforeClass
    public static void startApi() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream form = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                form.write(b, 0, n);
            }
            String request = URLDecoder.decode(form.toString("UTF-8"), "UTF-8");
            String answer = "{\"status\":200,\"body\":[]}";
            if (request.contains("service=simpleGroupService.findDriversByGroup")) {
                answer = "{\"status\":200,\"body\":[{\"uid\":\"d1\",\"name\":\"张三\",\"phoneNumber\":\"13800000001\","
                        + "\"carNumber\":\"沪A12345\",\"online\":true,\"carState\":0}]}";
            }
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        ServerSetting.setAddress("127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopApi() {
        server.stop(0);
    }

    @Test
    public void theTappedDriverIsAppointed() throws Exception {
        Intent intent = new Intent().putExtra("data", new ChoosedDriverData());
        DriverAppointActivity activity = Robolectric.buildActivity(DriverAppointActivity.class, intent).setup().get();
        idle(3000);

        RecyclerView drivers = (RecyclerView) activity.driverFragment.getView().findViewById(R.id.motorcade_listview);
        assertEquals(1, drivers.getAdapter().getItemCount());
        View row = drivers.getChildAt(0);
        assertEquals("张三", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("沪A12345", ((TextView) row.findViewById(R.id.car_number)).getText().toString());

        row.performClick();
        activity.findViewById(R.id.head_right_button).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ChoosedDriverData chosen = (ChoosedDriverData) shadowOf(activity).getResultIntent().getSerializableExtra("driver");
        assertEquals(1, chosen.choosedDriverList.size());
        assertEquals("d1", chosen.choosedDriverList.get(0).uid);
        assertFalse(chosen.isGroupResult);
    }

    /** Lets the answers of the pool threads reach the main looper. */
    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }
}
