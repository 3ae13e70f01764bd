package com.alsalio.freight.activity.drivergroup;

import static org.junit.Assert.assertEquals;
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
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.delivery.CustomOrderActivity2;
import com.alsalio.freight.activity.intercity.InterCityOrderDetailActivity;
import com.alsalio.freight.activity.intercity.SPLineDetailActivity;
import com.alsalio.freight.activity.pay.CouponActivity;
import com.alsalio.freight.activity.pay.PayOrderActivity2;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.OrderModel;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.ui.widget.KHYPullListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** A long-haul part-load order chooses an intercity line (with the line's coupon) and is paid on it. */
@RunWith(RobolectricTestRunner.class)
public class TrunkSelectActivityTest {
    static {
        TestServer.start();
    }

    @Test
    public void chosenLineIsPaidAndStoredWithTheOrder() throws Exception {
        CustomOrderActivity2 form = form("13944000101", WEST_LAKE, NANJING);
        form.findViewById(R.id.activity_custom_layout_anycall).performClick();
        TestWait.until(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent select = shadowOf(form).getNextStartedActivity();
        assertEquals(TrunkSelectActivity.class.getName(), select.getComponent().getClassName());

        TrunkSelectActivity lines = Robolectric.buildActivity(TrunkSelectActivity.class, select).setup().get();
        ListView list = lines.findViewById(R.id.list).findViewById(android.R.id.list);
        TestWait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("杭宁快线", text(row, R.id.driver_name));
        assertEquals(View.VISIBLE, row.findViewById(R.id.coupon).getVisibility());

        TestServer.get("/_stub/wallet?phone=13944000101&amount=1000");
        row.findViewById(R.id.driver_state).performClick();
        Intent payIntent = shadowOf(lines).getNextStartedActivity();
        PayOrderActivity2 pay = Robolectric.buildActivity(PayOrderActivity2.class, payIntent).setup().get();
        pay.findViewById(R.id.pay_order_coupon_layout).performClick();
        Intent couponIntent = shadowOf(pay).getNextStartedActivity();
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, couponIntent).setup().get();
        ListView couponList = ((KHYPullListView) coupons.findViewById(R.id.coupon_listview)).getRefreshableView();
        TestWait.until(() -> couponList.getAdapter().getCount() > couponList.getHeaderViewsCount() + couponList.getFooterViewsCount());
        couponList.performItemClick(null, couponList.getHeaderViewsCount(), 0);
        shadowOf(pay).receiveResult(couponIntent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        TestWait.until(() -> false);
        pay.findViewById(R.id.pay_order_confirm).performClick();
        TestWait.until(pay::isFinishing);
        shadowOf(lines).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        shadowOf(form).receiveResult(select, shadowOf(lines).getResultCode(), shadowOf(lines).getResultIntent());

        Intent detail = shadowOf(form).getNextStartedActivity();
        assertEquals(InterCityOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        JSONObject stored = JSON.parseObject(TestServer.get("/_stub/orders?phone=13944000101")).getJSONArray("data").getJSONObject(0);
        assertEquals(detail.getStringExtra("orderId"), stored.getString("orderid"));
        assertEquals("L701", stored.getString("specialLineId"));
        // 2 t at the line's 300 yuan/t, less its 15 yuan coupon
        assertEquals(585, stored.getIntValue("price"));
        assertEquals(15, stored.getIntValue("couponPrice"));
    }

    static final AddressEntity WEST_LAKE = address("西湖", 30.2590, 120.1300);
    static final AddressEntity NANJING = address("南京南站", 31.9690, 118.7960);

    @Test
    public void routeWithoutLinesHasNoCarrier() {
        CustomOrderActivity2 form = form("13944000102", NANJING, WEST_LAKE);
        assertEquals(View.VISIBLE, form.findViewById(R.id.activity_custon_bottom_none).getVisibility());
        assertEquals("该线路暂无承运方", ((TextView) form.findViewById(R.id.activity_custon_bottom_none)).getText().toString());
    }

    @Test
    public void lineOrderedOnItsDetailGoesToPay() {
        TrunkSelectActivity lines = lines("13944000103");
        ListView list = lines.findViewById(R.id.list).findViewById(android.R.id.list);
        list.getAdapter().getView(2, null, list).findViewById(R.id.bill_detail).performClick();
        Intent detailIntent = shadowOf(lines).getNextStartedActivity();
        SPLineDetailActivity detail = Robolectric.buildActivity(SPLineDetailActivity.class, detailIntent).setup().get();
        assertEquals("宁通专线", ((TextView) detail.findViewById(R.id.sp_detail_title)).getText().toString());
        detail.findViewById(R.id.sp_detail_place_order).performClick();
        shadowOf(lines).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());

        Intent pay = shadowOf(lines).getNextStartedActivity();
        assertEquals(PayOrderActivity2.class.getName(), pay.getComponent().getClassName());
        OrderEntity order = (OrderEntity) pay.getSerializableExtra("order");
        assertEquals("宁通专线", order.getSpecialLineName());
    }

    /** The line list of a 2 t part-load order from West Lake to Nanjing, as the order form opens it. */
    static TrunkSelectActivity lines(String phone) {
        TestUsers.signIn(phone);
        OrderEntity order = new OrderEntity(new OrderModel());
        order.setType(2);
        order.setLineType(1);
        order.setWeightValue("2");
        order.setAddressList(new ArrayList<>(Arrays.asList(WEST_LAKE, NANJING)));
        TrunkSelectActivity lines = Robolectric.buildActivity(TrunkSelectActivity.class, new Intent().putExtra("order", order)).setup().get();
        ListView list = lines.findViewById(R.id.list).findViewById(android.R.id.list);
        TestWait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        return lines;
    }

    /** A part-load order (2 t, 1 m³, 3 pieces) between the addresses, handed to the form to publish again. */
    static CustomOrderActivity2 form(String phone, AddressEntity from, AddressEntity to) {
        TestUsers.signIn(phone);
        BizManager.getInstance().getLocationModule().saveCity("330100", "杭州");
        OrderEntity order = new OrderEntity(new OrderModel());
        order.setType(2);
        order.setWeightValue("2");
        order.setSizeValue("1");
        order.setPieceNumber(3);
        order.setGoodsName("家具");
        order.setAddressList(new ArrayList<>(Arrays.asList(from, to)));
        order.setContactList(new ArrayList<>(Arrays.asList(contact("张三", "13944000901"), contact("李四", "13944000902"))));
        CustomOrderActivity2 form = Robolectric.buildActivity(CustomOrderActivity2.class, new Intent().putExtra("order", order)).setup().get();
        TestWait.until(() -> form.findViewById(R.id.activity_custom_longhoal).getVisibility() == View.VISIBLE);
        return form;
    }

    static AddressEntity address(String name, double lat, double lng) {
        AddressEntity address = new AddressEntity();
        KDLocationEntity location = new KDLocationEntity();
        location.lat = lat;
        location.lng = lng;
        address.setName(name);
        address.setAddress(name);
        address.setLocation(location);
        return address;
    }

    static ContactEntity contact(String name, String phone) {
        ContactEntity contact = new ContactEntity();
        contact.setName(name);
        contact.setPhoneNumber(phone);
        return contact;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
