package com.alsalio.freight.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.common.AddressNode;
import com.alsalio.odin.bridge.dedicated.DedicatedService;
import com.alsalio.odin.bridge.dedicated.dto.request.SpecialLineIndexRequestDTO;
import com.alsalio.odin.bridge.dedicated.dto.request.SpecialLinePublishRequestDTO;
import com.alsalio.odin.bridge.dedicated.dto.response.SpecialLinePublishResponseDTO;
import com.alsalio.odin.bridge.dedicated.dto.response.SpecialLineWithCouponIndexResponseDTO;
import com.alsalio.odin.bridge.order.OrderService;
import com.alsalio.odin.bridge.order.dto.request.OrderPublishRequestDTO;
import com.alsalio.odin.bridge.shipper.ShipperService;
import com.alsalio.odin.bridge.shipper.dto.request.AuthenticateRequestDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The runs (delivery jobs) of the shop's lines, their load and arrival, and a run's orders. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryHistoryActivityTest {
    static {
        TestServer.start();
    }

    @Test
    public void listsTheRunsAndMovesOneOnTheRoadAndToItsEnd() throws Throwable {
        String lineId = shopWithLines("13942000031", "13942000032");
        DeliveryHistoryActivity history = open();
        assertEquals(2, history.adapter.getCount());
        View later = row(history, 0);
        assertEquals("上海", text(later, R.id.cityname_target));
        assertEquals(View.VISIBLE, later.findViewById(R.id.confirm_wait).getVisibility());

        View departed = row(history, 1);
        assertEquals("南京", text(departed, R.id.cityname_target));
        assertEquals("共1单 运费￥" + price("13942000032"), text(departed, R.id.bill_account));
        assertEquals("王师傅", text(departed, R.id.driver_name));
        departed.findViewById(R.id.confirm_carry).performClick();
        TestWait.until(() -> departed.findViewById(R.id.confirm_arrive).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, departed.findViewById(R.id.confirm_carry).getVisibility());
        departed.findViewById(R.id.confirm_arrive).performClick();
        TestWait.until(() -> departed.findViewById(R.id.confirm_finish).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, departed.findViewById(R.id.confirm_finish).getVisibility());
        // the server keeps the run's end: a new list shows it ended
        assertEquals(View.VISIBLE, row(open(), 1).findViewById(R.id.confirm_finish).getVisibility());
        assertEquals(lineId, history.adapter.getItem(1).getSpecialLineId());
    }

    @Test
    public void opensTheOrdersOfARun() throws Throwable {
        shopWithLines("13942000033", "13942000034");
        DeliveryHistoryActivity history = open();
        row(history, 1).findViewById(R.id.area_click).performClick();
        Intent intent = shadowOf(history).getNextStartedActivity();
        assertEquals(DeliveryOrderHistoryActivity.class.getName(), intent.getComponent().getClassName());

        DeliveryOrderHistoryActivity orders = Robolectric.buildActivity(DeliveryOrderHistoryActivity.class, intent).setup().get();
        ListView list = ((com.alsalio.normandie.ui.widget.KHYPullListView) orders.findViewById(R.id.invoice_listview)).getRefreshableView();
        TestWait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        View order = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("西湖 → 新街口", text(order, R.id.sp_order_route));
    }

    @Test
    public void aStaleRowCannotLoadARunAlreadyOnTheRoad() throws Throwable {
        shopWithLines("13942000035", "13942000036");
        DeliveryHistoryActivity history = open();
        View departed = row(history, 1);
        // the run was loaded meanwhile (on another device)
        ServiceCallTask task = new ServiceCallTask("changeDeliveryJobStatus", DedicatedService.class,
                new Object[]{history.adapter.getItem(1).getDeliveryJobId(), 2});
        assertEquals(200, ((RpcResponse) task.call(task.getDefaultUrl())).getStatus());
        TestWait.clearTips();
        departed.findViewById(R.id.confirm_carry).performClick();
        assertEquals("车次当前状态不能修改", TestWait.toast("车次当前状态不能修改"));
        assertEquals(View.VISIBLE, departed.findViewById(R.id.confirm_carry).getVisibility());
    }

    /** Pulling up for more after the last (short) page lists each run once. */
    @Test
    public void pullingUpAfterTheLastPageAddsNoRow() throws Throwable {
        shopWithLines("13942000037", "13942000038");
        DeliveryHistoryActivity history = open();
        history.adapter.loadMore();
        TestWait.until(() -> !history.listView.isRefreshing());
        assertEquals(2, history.adapter.getCount());
    }

    static DeliveryHistoryActivity open() {
        DeliveryHistoryActivity history = Robolectric.buildActivity(DeliveryHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeliveryHistoryActivity.class)).setup().get();
        TestWait.until(() -> history.adapter.getCount() > 0);
        return history;
    }

    static View row(DeliveryHistoryActivity history, int position) {
        return history.adapter.getView(position, null, history.listView.getRefreshableView());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The shop of the phone, authenticated, with a Hangzhou → Nanjing line that departed an hour
     * ago (driver 王师傅) and a Hangzhou → Shanghai line departing tomorrow; the customer's phone
     * places one order on the first. The shop is signed in after; answers the first line's id.
     */
    static String shopWithLines(String shop, String customer) throws Throwable {
        TestUsers.signIn(shop);
        AuthenticateRequestDTO auth = new AuthenticateRequestDTO();
        auth.setSpecialLineName("专线" + shop.substring(7));
        auth.setAddress(node("杭州", "九堡物流园", 30.31, 120.29, shop));
        auth.setIdentityLicence("11010519491231002X");
        TestOrders.call(ShipperService.class, "authenticate", auth);
        int now = (int) (System.currentTimeMillis() / 1000);
        String lineId = line(now - 3600, "D501", node("南京", "南京物流中心", 31.95, 118.84, "13900000002"));
        line(now + 86400, null, node("上海", "上海物流中心", 31.11, 121.38, "13900000003"));

        TestUsers.signIn(customer);
        SpecialLineIndexRequestDTO query = new SpecialLineIndexRequestDTO();
        query.setSourcePosition(TestOrders.position(30.2590, 120.1300));
        query.setTargetPosition(TestOrders.position(32.0600, 118.7900));
        query.setWeight(1);
        query.setSize(50);
        OrderPublishRequestDTO order = new OrderPublishRequestDTO();
        for (SpecialLineWithCouponIndexResponseDTO line : (List<SpecialLineWithCouponIndexResponseDTO>)
                ((Map<?, ?>) TestOrders.call(DedicatedService.class, "getSpecialLineWithCouponList", query)).get("specialLine")) {
            if (lineId.equals(line.getSpecialLineId())) {
                order.setPricePublicKey(line.getPricePublicKey());
            }
        }
        order.setCarMode(1);
        order.setCityCode(330100);
        order.setCargoName("布料");
        order.setWeight(1);
        order.setLongDistance(true);
        order.setSpecialLineId(lineId);
        order.setAddressList(Arrays.asList(node("杭州", "西湖", 30.2590, 120.1300, customer), node("南京", "新街口", 32.0600, 118.7900, null)));
        TestOrders.call(OrderService.class, "publish", order);
        TestUsers.signIn(shop);
        return lineId;
    }

    static String line(int departure, String driverUid, AddressNode target) throws Throwable {
        SpecialLinePublishRequestDTO line = new SpecialLinePublishRequestDTO();
        line.setDepartureTime(departure);
        line.setDriverUid(driverUid);
        line.setTransportTime(12);
        line.setUnuseVolume(100);
        line.setVolumePriceList(Arrays.asList("120", "100", "80"));
        line.setWeightPriceList(Arrays.asList("300", "260", "220"));
        line.setPriceListForHeavyBulky(Arrays.asList("280", "240", "200"));
        line.setAddressList(Arrays.asList(node("杭州", "九堡物流园", 30.31, 120.29, "13900000001"), target));
        return ((SpecialLinePublishResponseDTO) TestOrders.call(DedicatedService.class, "publishSpecialLine", line)).getSpecialLineId();
    }

    static int price(String customer) throws Exception {
        return com.alibaba.fastjson.JSON.parseObject(TestServer.get("/_stub/orders?phone=" + customer))
                .getJSONArray("data").getJSONObject(0).getIntValue("price");
    }

    static AddressNode node(String city, String name, double lat, double lng, String phone) {
        AddressNode node = new AddressNode();
        node.setCityName(city);
        node.setAddressName(name);
        node.setFullAddress(city + name);
        node.setPosition(TestOrders.position(lat, lng));
        node.setPhone(phone);
        node.setContacts(phone == null ? null : "联系人");
        return node;
    }
}
