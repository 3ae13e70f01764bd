package com.alsalio.freight.activity.drivergroup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.intercity.SPLineDetailActivity;
import com.alsalio.normandie.entity.InterCityLineEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A line's shop (店铺详情) from the line detail: its coupon drawn, its other lines, its address on the map. */
@RunWith(RobolectricTestRunner.class)
public class TrunkDetailActivityTest {
    static {
        TestServer.start();
    }

    @Test
    public void shopShowsItsCouponOtherLinesAndMap() {
        TrunkSelectActivity lines = TrunkSelectActivityTest.lines("13944000201");
        ListView list = lines.findViewById(R.id.list).findViewById(android.R.id.list);
        list.getAdapter().getView(1, null, list).findViewById(R.id.bill_detail).performClick();
        SPLineDetailActivity line = Robolectric.buildActivity(SPLineDetailActivity.class,
                shadowOf(lines).getNextStartedActivity()).setup().get();
        line.findViewById(R.id.sp_detail_address).performClick();
        assertEquals(TrunkMapActivity.class.getName(), shadowOf(line).getNextStartedActivity().getComponent().getClassName());
        // nothing in the app opens the shop's page: it is started with the line it reads
        TrunkDetailActivity shop = Robolectric.buildActivity(TrunkDetailActivity.class, line.getIntent()).setup().get();
        TextView coupon = shop.findViewById(R.id.special_line_coupon_btn);
        TestWait.until(() -> "立即领取".equals(coupon.getText().toString()));
        assertEquals("杭宁快线", text(shop, R.id.driver_name_tv));
        assertEquals("杭宁快线优惠券(限本线路使用)", text(shop, R.id.special_line_coupon_tv));
        assertEquals("杭州市江干区九堡物流园", text(shop, R.id.addres_tv));
        ListView others = shop.findViewById(R.id.other_special_line_lv);
        assertEquals(1, others.getAdapter().getCount());
        assertEquals("上海", text(others.getAdapter().getView(0, null, others), R.id.source_city_name_tv));

        coupon.performClick();
        TestWait.until(() -> "已领取".equals(coupon.getText().toString()));
        assertEquals(false, coupon.isEnabled());

        shop.findViewById(R.id.address_rl).performClick();
        Intent map = shadowOf(shop).getNextStartedActivity();
        KDLocationEntity at = (KDLocationEntity) map.getSerializableExtra("kdlatlng");
        assertEquals(30.31, at.lat, 1e-6);
        Robolectric.buildActivity(TrunkMapActivity.class, map).setup();
    }

    @Test
    public void removedLineIsReported() {
        TestUsers.signIn("13944000202");
        InterCityLineEntity gone = new InterCityLineEntity();
        gone.id = "L799";
        TestWait.clearTips();
        TrunkDetailActivity shop = Robolectric.buildActivity(TrunkDetailActivity.class, new Intent().putExtra("data", gone)).setup().get();
        assertEquals("专线不存在", TestWait.toast("专线不存在"));
        assertEquals("", text(shop, R.id.driver_name_tv));
    }

    private static String text(Object host, int id) {
        android.view.View view = host instanceof android.app.Activity
                ? ((android.app.Activity) host).findViewById(id) : ((android.view.View) host).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
