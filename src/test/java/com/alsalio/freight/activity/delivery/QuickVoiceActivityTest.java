package com.alsalio.freight.activity.delivery;

import static com.alsalio.freight.activity.delivery.OrderForms.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.android.user.entity.OrderEntity;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.MatchingActivity;
import com.alsalio.normandie.activity.config.LocationStore;
import com.alsalio.normandie.entity.AddressEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The voice quick order is uploaded and published from the located start; confirm-pay confirms it once. */
@RunWith(RobolectricTestRunner.class)
public class QuickVoiceActivityTest {
    static {
        TestServer.start();
    }

    /** The intent QuickVoiceActivity.launch builds. */
    private static QuickVoiceActivity open(String file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickVoiceActivity.class)
                .putExtra("filename", file).putExtra("time", 8).putExtra("carMode", 1);
        return Robolectric.buildActivity(QuickVoiceActivity.class, intent).setup().get();
    }

    @Test
    public void voiceOrderIsPublishedAndConfirmed() throws Exception {
        TestUsers.signIn("13941000051");
        KDLocationEntity here = new KDLocationEntity();
        here.lat = 30.2590;
        here.lng = 120.1300;
        here.poiName = "西湖";
        here.address = "杭州市西湖";
        // the location set by hand (the test screen's way), so the start has a name
        LocationStore.setLocation(here);
        try {
            File voice = File.createTempFile("voice", ".amr");
            Files.write(voice.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', 1, 2, 3});
            QuickVoiceActivity missing = open(voice.getPath() + ".gone");
            TestWait.clearTips();
            missing.findViewById(R.id.call_car_btn).performClick();
            assertEquals("录音文件不存在", TestWait.toast("录音文件不存在"));

            QuickVoiceActivity quick = open(voice.getPath());
            assertEquals("西湖", ((TextView) quick.findViewById(R.id.start_address_tv)).getText().toString());
            TestWait.clearTips();
            quick.findViewById(R.id.call_car_btn).performClick();
            TestWait.until(() -> shadowOf(quick).peekNextStartedActivity() != null);
            Intent matching = shadowOf(quick).getNextStartedActivity();
            assertEquals(MatchingActivity.class.getName(), matching.getComponent().getClassName());
            String orderId = ((com.alsalio.normandie.entity.order.OrderEntity) matching.getSerializableExtra("order")).getOrderid();
            JSONObject stored = JSON.parseObject(TestServer.get("/_stub/orders?phone=13941000051")).getJSONArray("data").getJSONObject(0);
            assertEquals(orderId, stored.getString("orderid"));
            assertEquals(11, stored.getIntValue("publishMode"));
            assertEquals("西湖", stored.getJSONArray("addressList").getJSONObject(0).getString("name"));
            String url = stored.getString("voiceFileURI");
            assertEquals("#!AMR", TestServer.get(url.substring(url.indexOf("/oss/"))).substring(0, 5));

            // confirm-pay of the order as the dispatcher completed it (its end added)
            OrderEntity order = new OrderEntity();
            order.setOrderid(orderId);
            order.setPublishMode(11);
            order.setCarMode(1);
            for (int i = 0; i < 2; i++) {
                AddressEntity address = new AddressEntity();
                address.setId(i);
                address.setName(i == 0 ? "西湖" : "武林广场");
                order.addAddress(address);
            }
            for (String answer : new String[]{"下单成功", "订单已确认"}) {
                ConfirmPayActivity confirm = Robolectric.buildActivity(ConfirmPayActivity.class,
                        new Intent().putExtra("order", order)).setup().get();
                assertEquals("武林广场", ((TextView) confirm.findViewById(R.id.unload_address_tv)).getText().toString());
                confirm.findViewById(R.id.confirm_btn).performClick();
                assertEquals(answer, TestWait.toast(answer));
                assertEquals(answer.equals("下单成功"), confirm.isFinishing());
            }
        } finally {
            LocationStore.setLocation(null);
        }
    }
}
