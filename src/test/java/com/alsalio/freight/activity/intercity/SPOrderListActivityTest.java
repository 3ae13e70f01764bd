package com.alsalio.freight.activity.intercity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.drivergroup.TrunkSelectActivity;
import com.alsalio.freight.activity.pay.PayOrderActivity2;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.database.OrderModel;
import com.alsalio.normandie.ui.widget.KHYPullListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The orders a shipper placed on my line, listed for the line; another shop's view of the line is refused. */
@RunWith(RobolectricTestRunner.class)
public class SPOrderListActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void listsTheOrdersPlacedOnMyLine() throws Exception {
        TestLines.shop("13945000501");
        String line = TestLines.publish("上海", 310100);
        order("13945000502", "专线0501");

        TestLines.shop("13945000503");
        ListView others = orders(line);
        assertEquals("线路不存在", TestWait.toast("线路不存在"));
        assertEquals(0, others.getAdapter().getCount() - others.getHeaderViewsCount() - others.getFooterViewsCount());

        TestUsers.signIn("13945000501");
        ListView list = orders(line);
        TestWait.until(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 1);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("西湖 → 人民广场", ((TextView) row.findViewById(R.id.sp_order_route)).getText().toString());
    }

    /** The line's order list as SPOrderListActivity.startWithLineId opens it. */
    static ListView orders(String line) {
        SPLineListActivity lines = Robolectric.buildActivity(SPLineListActivity.class).setup().get();
        SPOrderListActivity.startWithLineId(lines, line);
        TestWait.clearTips();
        SPOrderListActivity orders = Robolectric.buildActivity(SPOrderListActivity.class,
                shadowOf(lines).getNextStartedActivityForResult().intent).setup().get();
        return ((KHYPullListView) orders.findViewById(R.id.invoice_listview)).getRefreshableView();
    }

    /** A 2 t part-load order from West Lake to Shanghai placed and paid on the line named, as the line choice screen does it. */
    static void order(String phone, String lineName) throws Exception {
        TestUsers.signIn(phone);
        com.alsalio.normandie.biz.BizManager.getInstance().getLocationModule().saveCity("330100", "杭州");
        OrderEntity order = new OrderEntity(new OrderModel());
        order.setType(2);
        order.setLineType(1);
        order.setWeightValue("2");
        order.setAddressList(new ArrayList<>(Arrays.asList(address("西湖", 30.2590, 120.1300), address("人民广场", 31.2304, 121.4737))));
        order.setContactList(new ArrayList<>(Arrays.asList(contact("张三", "13945000901"), contact("李四", "13945000902"))));
        TrunkSelectActivity choose = Robolectric.buildActivity(TrunkSelectActivity.class, new Intent().putExtra("order", order)).setup().get();
        ListView list = choose.findViewById(R.id.list).findViewById(android.R.id.list);
        TestWait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        View row = null;
        for (int i = 0; i < list.getAdapter().getCount() && row == null; i++) {
            View view = list.getAdapter().getView(i, null, list);
            TextView name = view.findViewById(R.id.driver_name);
            row = name != null && lineName.equals(name.getText().toString()) ? view : null;
        }
        TestServer.get("/_stub/wallet?phone=" + phone + "&amount=1000");
        row.findViewById(R.id.driver_state).performClick();
        PayOrderActivity2 pay = Robolectric.buildActivity(PayOrderActivity2.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        TestWait.until(() -> false);
        pay.findViewById(R.id.pay_order_confirm).performClick();
        TestWait.until(pay::isFinishing);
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
}
