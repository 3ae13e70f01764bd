package com.alsalio.freight.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alsalio.android.user.activity.message.MessageCenterActivity;
import com.alsalio.normandie.ui.widget.KHYPullListView;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.service.MainService;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.message.MessageBiz;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/** The drawer's unread badge; the messages pushed while offline, fetched at start. */
@RunWith(RobolectricTestRunner.class)
public class MainMessagesTest {

    static {
        TestServer.start();
    }

    final MessageBiz biz = BizManager.getInstance().getMessageBiz();
    ServiceController<MainService> service;

    @Before
    public void signed() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082")};
        biz.getMessageDao().deleteAll();
    }

    @After
    public void stopHandlers() {
        if (service != null) {
            service.destroy();
        }
    }

    static void restart(ActivityController<MainActivity> main) {
        main.pause().stop().restart().resume();
    }

    static int badge(MainActivity main) {
        assertEquals(main.findViewById(R.id.message_notify1).getVisibility(),
                main.findViewById(R.id.message_notify2).getVisibility());
        return main.findViewById(R.id.message_notify1).getVisibility();
    }

    @Test
    public void theBadgeShowsNewNoticesAndUnreadMessagesUntilRead() {
        TestUsers.signIn("13946000001");
        biz.getNoticeDao().deleteAll();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TestWait.until(() -> biz.getNoticeDao().count() > 0 && badge(main) == View.VISIBLE);
        assertEquals(View.VISIBLE, badge(main));

        // the drawer opens the message centre: the new notices count as seen
        main.findViewById(R.id.message_tv).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        while (!MessageCenterActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(0, opened.getIntExtra("type", -1));
        restart(controller);
        assertEquals(View.GONE, badge(main));

        biz.saveMessage("司机已接单", 0, "20261214B1");
        restart(controller);
        assertEquals(View.VISIBLE, badge(main));

        // reading the order's messages in the message centre lowers the count to none
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class,
                MessageCenterActivity.createIntent(main, 1)).setup().get();
        ListView messages = ((KHYPullListView) centre.findViewById(R.id.message_list)).getRefreshableView();
        messages.performItemClick(null, 1, 0);
        restart(controller);
        assertEquals(View.GONE, badge(main));
    }

    @Test
    public void aMessagePushedWhileOfflineLandsInTheMessageCentreOnce() throws Exception {
        String phone = "13946000002";
        TestUsers.signIn(phone);
        service = Robolectric.buildService(MainService.class).create();
        // no MQTT connection of this user: the broker drops it, the server keeps it unreceipted
        TestServer.get("/_stub/push?phone=" + phone + "&name=SystemMessage&body="
                + URLEncoder.encode("{\"message\":\"国庆期间正常发货\"}", StandardCharsets.UTF_8));
        TestServer.get("/_stub/push?phone=" + phone + "&name=SystemMessage&body="
                + URLEncoder.encode("{\"message\":\"运价调整通知\"}", StandardCharsets.UTF_8));

        Robolectric.buildActivity(MainActivity.class).setup();
        TestWait.until(() -> biz.getMessageDao().queryByGroup(10, 0, "0").size() == 2 && receipted(phone) == 2);
        assertEquals(2, biz.getMessageDao().queryByGroup(10, 0, "0").size());
        assertEquals(2, biz.getMessageDao().countUnread());
        assertEquals(2, receipted(phone));

        // the next start fetches nothing already taken
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals(2, biz.getMessageDao().queryByGroup(10, 0, "0").size());
    }

    static int receipted(String phone) {
        try {
            return (int) JSON.parseObject(TestServer.get("/_stub/push_receipts?phone=" + phone)).getJSONArray("data")
                    .stream().filter(m -> ((com.alibaba.fastjson.JSONObject) m).getBooleanValue("received")).count();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
