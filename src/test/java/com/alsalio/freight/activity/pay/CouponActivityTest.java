package com.alsalio.freight.activity.pay;

import static com.alsalio.freight.activity.delivery.OrderForms.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.activity.delivery.CustomOrderActivity2;
import com.alsalio.freight.activity.delivery.OrderForms;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.odin.bridge.activity.CouponService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user's coupons from the server, and the coupon chosen for an order lowers what is paid. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    static {
        TestServer.start();
    }

    private static void claim(String... codes) throws Throwable {
        for (String code : codes) {
            ServiceCallTask call = new ServiceCallTask("receiveCouponByActivity", CouponService.class, new Object[]{code});
            call.call(call.getDefaultUrl());
        }
    }

    private static ListView rows(CouponActivity screen, int count) throws Exception {
        ListView list = screen.listView.getRefreshableView();
        await(() -> screen.adapter.getCount() == count && list.getChildCount() > count);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void drawerListsTheUsersCoupons() throws Throwable {
        TestUsers.signIn("13941000021");
        claim("NEW10", "CITY20");
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)).setup().get();
        ListView list = rows(screen, 2);
        // newest first; the pull list's header is row 0
        assertEquals("满150元减20元优惠券\n", text(list.getChildAt(1), R.id.name));
        assertEquals("限 整车使用\n限 单票满150元以上使用\n", text(list.getChildAt(1), R.id.detail));
        assertEquals("满50元减10元优惠券\n", text(list.getChildAt(2), R.id.name));
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertFalse("the drawer's list only shows", screen.isFinishing());
    }

    @Test
    public void chosenCouponLowersWhatIsPaid() throws Throwable {
        CustomOrderActivity2 form = OrderForms.open("13941000022", "whole");
        claim("NEW10", "CITY20");
        // about 16 km: more than NEW10's 50 yuan, less than CITY20's 150
        OrderForms.pick(form, R.id.widget_address_info_start_layout, address("西湖", 30.2590), contact());
        OrderForms.pick(form, R.id.widget_address_info_end_layout, address("半山", 30.4000), contact());
        TextView price = (TextView) form.findViewById(R.id.activity_custom_price_tv);
        await(() -> price.getText().toString().startsWith("总价"));
        form.findViewById(R.id.activity_custom_layout_anycall).performClick();
        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        TestServer.get("/_stub/wallet?phone=13941000022&amount=500");
        PayOrderActivity2 pay = Robolectric.buildActivity(PayOrderActivity2.class, shadowOf(form).getNextStartedActivity()).setup().get();
        await(() -> false);
        TextView due = (TextView) pay.findViewById(R.id.activity_pay_freight);
        int before = Integer.parseInt(due.getText().toString().substring(1));

        pay.findViewById(R.id.pay_order_coupon_layout).performClick();
        Intent open = shadowOf(pay).getNextStartedActivity();
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, open).setup().get();
        ListView list = rows(coupons, 1);
        list.performItemClick(list.getChildAt(1), 1, 0);
        shadowOf(pay).receiveResult(open, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        await(() -> false);
        assertEquals("新用户立减10元", ((TextView) pay.findViewById(R.id.pay_order_coupon_tips)).getText().toString());
        assertEquals("￥" + (before - 10), due.getText().toString());

        pay.findViewById(R.id.pay_order_confirm).performClick();
        await(pay::isFinishing);
        JSONObject stored = JSON.parseObject(TestServer.get("/_stub/orders?phone=13941000022")).getJSONArray("data").getJSONObject(0);
        assertEquals(10, stored.getIntValue("couponPrice"));
        assertEquals(before - 10, stored.getIntValue("price") + stored.getIntValue("tip"));
    }

    private static ContactEntity contact() {
        ContactEntity contact = new ContactEntity();
        contact.setName("钱七");
        contact.setPhoneNumber("13941000029");
        return contact;
    }

    private static AddressEntity address(String name, double lat) {
        AddressEntity address = new AddressEntity();
        KDLocationEntity location = new KDLocationEntity();
        location.lat = lat;
        location.lng = 120.1300;
        address.setName(name);
        address.setAddress("杭州市" + name);
        address.setCity("杭州");
        address.setLocation(location);
        return address;
    }
}
