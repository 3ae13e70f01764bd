package com.alsalio.freight.activity.nktms;

import static com.alsalio.freight.activity.nktms.NKTMSInvoiceActivityTest.bill;
import static com.alsalio.freight.activity.nktms.NKTMSInvoiceActivityTest.openCompany;
import static com.alsalio.freight.activity.nktms.NKTMSInvoiceActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.network.dao.NKTMSCompany;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

/** A waybill's detail (order, cargo, fees) from its row, and its log. */
@RunWith(RobolectricTestRunner.class)
public class NKTMSDetailActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void rowOpensTheWaybillAndItsLog() throws Exception {
        String number = bill("安顺物流", "13947000021", "13947000022", "&cargo=%E8%8C%B6%E5%8F%B6&quantity=4&weight=120"
                + "&freight=360&collect=500&payType=2&deliveryType=2&receipts=1");
        TestServer.get("/_stub/tms_waybill?number=" + number + "&status=3&log=" + URLEncoder.encode("已到达上海中转站", "UTF-8"));
        TestServer.get("/_stub/tms_waybill?number=" + number + "&paidOut=1");
        NKTMSInvoiceActivity invoice = openCompany("13947000021", "安顺物流");
        RecyclerView sent = page(invoice, 0).findViewById(R.id.nktms_recycler);
        TestWait.until(() -> sent.getAdapter().getItemCount() == 1);
        sent.measure(0, 0);
        sent.layout(0, 0, 480, 800);
        sent.getChildAt(0).performClick();

        NKTMSDetailActivity detail = Robolectric.buildActivity(NKTMSDetailActivity.class,
                shadowOf(invoice).getNextStartedActivity()).setup().get();
        TestWait.until(() -> text(detail, R.id.fragment_orderinfo_orderstate_tv).equals("代收货款500.0元已放款"));
        assertEquals("代收货款500.0元已放款", text(detail, R.id.fragment_orderinfo_orderstate_tv));
        assertEquals(number, text(detail, R.id.fragment_orderinfo_ordernumber_tv));
        assertEquals("茶叶", text(detail, R.id.fragment_cargo_cargoname_tv));
        assertEquals("4件", text(detail, R.id.fragment_cargo_piecenumber_tv));
        assertEquals("1张回单", text(detail, R.id.fragment_cargo_receipt_tv));
        assertEquals("送货", text(detail, R.id.fragment_cargo_distritiontype_tv));
        assertEquals("360元", text(detail, R.id.fragment_finance_totalfreight_tv));
        assertEquals("500元", text(detail, R.id.fragment_finance_collection_top_tv));
        assertEquals("[到付]", text(detail, R.id.fragment_finance_paytype_tv));

        detail.findViewById(R.id.fragment_orderinfo_trackinfo_layout).performClick();
        OrderStateListActivity states = Robolectric.buildActivity(OrderStateListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("安顺物流", text(states, R.id.activity_order_state_list_tv_companyname));
        RecyclerView logs = states.findViewById(R.id.activity_order_state_list_recycler_view);
        logs.measure(0, 0);
        logs.layout(0, 0, 480, 1600);
        assertEquals(3, logs.getAdapter().getItemCount());
        assertEquals("已到达上海中转站", ((TextView) logs.getChildAt(1).findViewById(R.id.item_order_state_list_tv_content)).getText().toString());
        assertEquals("安顺物流已受理托运,货物已揽收", ((TextView) logs.getChildAt(2).findViewById(R.id.item_order_state_list_tv_content)).getText().toString());
    }

    @Test
    public void unknownOrEmptyNumberIsRefused() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        NKTMSCompany company = new NKTMSCompany();
        company.companyName = "安顺物流";
        NKTMSDetailActivity.start(app, "99900000001", company);
        TestWait.clearTips();
        NKTMSDetailActivity unknown = Robolectric.buildActivity(NKTMSDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("运单不存在", TestWait.toast("运单不存在"));
        assertEquals("", text(unknown, R.id.fragment_orderinfo_ordernumber_tv));

        NKTMSDetailActivity.start(app, "", company);
        TestWait.clearTips();
        NKTMSDetailActivity empty = Robolectric.buildActivity(NKTMSDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("订单编号为空", TestWait.toast("订单编号为空"));
        assertTrue(empty.isFinishing());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
