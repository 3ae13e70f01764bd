package com.alsalio.freight.activity.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.TestOrders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The users registered by my invitation, from the server's store; the reward rules close. */
@RunWith(RobolectricTestRunner.class)
public class RecommendListActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void listsTheUsersIInvitedWithTheirSignedOrders() throws Throwable {
        TestUsers.signIn("13946000031");
        TestServer.get("/_stub/invite?phone=13946000031&invitee=13946000032");
        TestServer.get("/_stub/invite?phone=13946000031&invitee=13946000033");
        TestUsers.signIn("13946000032");
        TestOrders.driverStep(TestOrders.publish("西湖", "萧山机场", "13946000032"), 4);
        TestOrders.publish("滨江", "下沙", "13946000032");
        TestUsers.signIn("13946000031");
        TestWait.clearTips();

        RecommendListActivity activity = Robolectric.buildActivity(RecommendListActivity.class).setup().get();
        TestWait.until(() -> activity.adapter.getCount() == 2);
        ListView list = activity.listView.getRefreshableView();
        assertEquals("用户0033 13946000033", text(list, 0, R.id.recommend_title_tv));
        assertEquals("完成0单", text(list, 0, R.id.recommend_count_tv));
        assertEquals("用户0032 13946000032", text(list, 1, R.id.recommend_title_tv));
        assertEquals("完成1单", text(list, 1, R.id.recommend_count_tv));

        // pulling up for more: there is none
        new RecommendRefreshListener(activity).onRefresh(activity.listView);
        assertEquals("没有更多了", TestWait.toast("没有更多了"));
        assertEquals(2, activity.adapter.getCount());

        RewardRulesActivity rules = Robolectric.buildActivity(RewardRulesActivity.class).setup().get();
        rules.findViewById(R.id.rule_close_iv).performClick();
        assertTrue(rules.isFinishing());
    }

    static String text(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list).findViewById(id)).getText().toString();
    }
}
