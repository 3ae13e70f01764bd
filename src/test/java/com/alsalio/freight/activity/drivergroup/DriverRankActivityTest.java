package com.alsalio.freight.activity.drivergroup;

import static com.alsalio.freight.TestWait.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.activity.TestOrders;
import com.alsalio.freight.activity.order.DriverDetailActivity;
import com.alsalio.normandie.biz.BizManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The city ranking puts the driver with signed orders first (nearby: those within its distance); his detail collects him once. */
@RunWith(RobolectricTestRunner.class)
public class DriverRankActivityTest {
    static {
        TestServer.start();
    }

    @Test
    public void rankedDriverOpensAndIsCollectedOnce() throws Throwable {
        TestUsers.signIn("13700002051");
        String id = TestOrders.publish("西湖", "萧山机场", "13700002052");
        TestOrders.driverStep(id, 4);
        System.setProperty("stub.location", "30.2590,120.1300");
        BizManager.getInstance().getLocationModule().saveCity("330100", "杭州");

        DriverRankActivity rank = Robolectric.buildActivity(DriverRankActivity.class).setup().get();
        ExpandableListView list = rank.findViewById(R.id.ranklist);
        until(() -> rank.groups.get(0).size() == 3);
        assertEquals(3, rank.groups.get(0).size());
        assertEquals("王师傅", rank.groups.get(0).get(0).getTrueName());
        // nearby: the drivers within 20 km of the user, 赵师傅 in Shanghai is not
        until(() -> rank.groups.get(1).size() == 2);
        assertEquals("李师傅", rank.groups.get(1).get(1).getTrueName());

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent next = shadowOf(rank).getNextStartedActivity();
        DriverDetailActivity detail = Robolectric.buildActivity(DriverDetailActivity.class, next).setup().get();
        assertEquals("王师傅(13900000501)", ((TextView) detail.findViewById(R.id.driver_name)).getText().toString());
        detail.findViewById(R.id.add_driver_btn).performClick();
        until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.add_driver_btn).performClick();
        until(() -> !"收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已收藏该司机", ShadowToast.getTextOfLatestToast());
    }
}
