package com.alsalio.freight.activity.intercity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alsalio.android.user.activity.SocialShareActivity;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My shop: today's orders and income on its lines, and its card shared (an unauthenticated shop has none to share). */
@RunWith(RobolectricTestRunner.class)
public class ShopManagerActicityTest {

    static {
        TestServer.start();
    }

    @Test
    public void showsTodaysFiguresAndSharesTheCard() throws Exception {
        TestUsers.signIn("13945000703");
        ShopManagerActicity none = Robolectric.buildActivity(ShopManagerActicity.class).setup().get();
        none.getRightButton().performClick();
        TestWait.until(() -> false);
        assertNull(shadowOf(none).getNextStartedActivity());

        TestLines.shop("13945000701");
        TestLines.publish("上海", 310100);
        TestLines.publish("南京", 320100);
        SPOrderListActivityTest.order("13945000702", "专线0701");
        TestUsers.signIn("13945000701");
        ShopManagerActicity shop = Robolectric.buildActivity(ShopManagerActicity.class).setup().get();
        TextView orders = shop.findViewById(R.id.recv_order_count);
        TestWait.until(() -> "1".equals(orders.getText().toString()));
        assertEquals("1", orders.getText().toString());
        assertEquals("600", ((TextView) shop.findViewById(R.id.trade_in)).getText().toString());

        shop.getRightButton().performClick();
        TestWait.until(() -> shadowOf(shop).peekNextStartedActivity() != null);
        Intent share = shadowOf(shop).getNextStartedActivity();
        SocialShareActivity panel = Robolectric.buildActivity(SocialShareActivity.class, share).setup().get();
        assertEquals("用户0701的专线「专线0701」：杭州 → 上海 南京，电话 13945000701，地址 杭州市九堡物流园",
                ((TextView) panel.findViewById(R.id.share_content_tv)).getText().toString());
    }
}
