package com.alsalio.freight.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.MessageEntityDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The WMQTT push service, started with its own action, takes the signed-in user's pushes, also once PushService has stopped. */
@RunWith(RobolectricTestRunner.class)
public class WPushServiceTest {

    static {
        TestServer.start();
    }

    ServiceController<WPushService> service;

    @After
    public void stop() {
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void startedItConnectsAsTheUserAndHandsPushesOn() throws Exception {
        String phone = "13946000021";
        TestUsers.signIn(phone);
        MessageEntityDao messages = BizManager.getInstance().getMessageBiz().getMessageDao();
        messages.deleteAll();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WPushService.class)
                .setAction("com.alsalio.service.freight.action.SERVICESTART_W");
        service = Robolectric.buildService(WPushService.class, start).create().startCommand(0, 1);
        // the push reaches the app only once its client has connected and subscribed
        PushTest.awaitLog("建立连接");
        // a PushService that stops meanwhile leaves the handlers that this service registered too
        Robolectric.buildService(PushService.class).create().destroy();

        TestServer.get("/_stub/push?phone=" + phone + "&name=SystemMessage&body="
                + URLEncoder.encode("{\"message\":\"元旦期间正常发货\"}", StandardCharsets.UTF_8));
        TestWait.until(() -> messages.queryByGroup(10, 0, "0").size() == 1);
        assertEquals("元旦期间正常发货", messages.queryByGroup(10, 0, "0").get(0).getContent());
    }
}
