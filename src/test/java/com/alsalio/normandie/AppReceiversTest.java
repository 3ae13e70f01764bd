package com.alsalio.normandie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alsalio.android.user.activity.setting.MoreActivity;
import com.alsalio.android.user.activity.user.LoginActivity;
import com.alsalio.android.user.evnet.KDEvent;
import com.alsalio.android.user.service.UserListener;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.normandie.network.config.ServerSetting;
import com.alsalio.normandie.service.MQTTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowDownloadManager.ShadowRequest;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import de.greenrobot.event.EventBus;

/** The application's receivers, each doing its part when its broadcast is sent. */
@RunWith(RobolectricTestRunner.class)
public class AppReceiversTest {

    static {
        TestServer.start();
    }

    final AbsApplication app = (AbsApplication) RuntimeEnvironment.getApplication();

    /** Takes the events the application posts. */
    public static class Events {
        final List<Integer> states = new ArrayList<>();

        public void onEvent(KDEvent event) {
            states.add(event.getState());
        }
    }

    void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aSignInRunsTheUserListenersAgain() {
        AtomicInteger runs = new AtomicInteger();
        UserListener listener = runs::incrementAndGet;
        app.userListeners.add(listener);
        try {
            send(new Intent("com.alsalio.android.USER_LOGIN"));
            TestWait.until(() -> runs.get() > 0);
            assertEquals(1, runs.get());
        } finally {
            app.userListeners.remove(listener);
        }
    }

    @Test
    public void aNetworkChangeReloadsTheServerUrlsAndTellsTheScreens() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            MQTTConfig.MQTT_HOST = "push.invalid";
            NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", wifi));
            assertEquals(ServerSetting.getHost(), MQTTConfig.MQTT_HOST);
            assertEquals(List.of(2), events.states);

            // lost: the screens are told as well, the URLs stay
            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(connectivity).setActiveNetworkInfo(null);
            MQTTConfig.MQTT_HOST = "push.invalid";
            send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            assertEquals("push.invalid", MQTTConfig.MQTT_HOST);
            assertEquals(List.of(2, 2), events.states);
        } finally {
            EventBus.getDefault().unregister(events);
            MQTTConfig.MQTT_HOST = ServerSetting.getHost();
        }
    }

    @Test
    public void anExpiredTokenSignsTheUserOutAndOpensTheLogin() {
        TestUsers.signIn("13946000011");
        send(new Intent("com.alsalio.android.USER_SERVICE").putExtra("errorCode", 1002));
        assertNotNull(UserSession.getToken());

        send(new Intent("com.alsalio.android.USER_SERVICE").putExtra("errorCode", 1001));
        assertNull(UserSession.getToken());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /** Robolectric's download manager keeps no media type column: the request's own is answered. */
    @Implements(DownloadManager.class)
    public static class DownloadsWithMediaType extends ShadowDownloadManager {
        @Implementation
        protected String getMimeTypeForDownloadedFile(long id) {
            CharSequence type = ((ShadowRequest) Shadow.extract(getRequest(id))).getMimeType();
            return type == null ? null : type.toString();
        }
    }

    @Test
    @Config(shadows = DownloadsWithMediaType.class)
    public void aFinishedUpdateDownloadOpensTheInstaller() {
        Activity current = Robolectric.buildActivity(MoreActivity.class).setup().get();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        app.downloader.download("http://" + ServerSetting.getAddress() + "/khy_app.apk");
        long id = 0;
        while (!app.downloader.hasId(id)) {
            id++;
        }
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        // another app's download is none of its business
        send(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 100));
        assertNull(shadowOf(current).getNextStartedActivity());

        send(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Intent install = shadowOf(current).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(install.getData().toString().endsWith("/khy_app.apk"));
        assertTrue(current.isFinishing());
    }
}
