package com.alsalio.freight.activity.nktms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.MainActivity;
import com.alsalio.freight.activity.nktms.order_search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

/** The logistics companies that bill the shipper, from the drawer; a company's waybills by page, and their search. */
@RunWith(RobolectricTestRunner.class)
public class NKTMSInvoiceActivityTest {

    static {
        TestServer.start();
    }

    /** The company bills a waybill on its own side (the stand-in's hook); its number. */
    static String bill(String company, String consigner, String consignee, String more) throws Exception {
        return JSON.parseObject(TestServer.get("/_stub/tms_waybill?company=" + URLEncoder.encode(company, "UTF-8")
                + "&consigner=" + consigner + "&consignee=" + consignee + more)).getString("data");
    }

    /** Signs the phone in and opens the company from the drawer's 货单管理 and the company list. */
    static NKTMSInvoiceActivity openCompany(String phone, String company) {
        TestUsers.signIn(phone);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082")};
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent[] next = new Intent[1];
        TestWait.until(() -> {
            main.findViewById(R.id.to_invoice_tv).performClick();
            next[0] = shadowOf(main).getNextStartedActivity();
            return next[0] != null && CompanyListActivity.class.getName().equals(next[0].getComponent().getClassName());
        });
        CompanyListActivity companies = Robolectric.buildActivity(CompanyListActivity.class, next[0]).setup().get();
        ListView list = companies.findViewById(R.id.company_list);
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            if (company.equals(name(list, row))) {
                list.getAdapter().getView(row, null, list).performClick();
            }
        }
        return Robolectric.buildActivity(NKTMSInvoiceActivity.class, shadowOf(companies).getNextStartedActivity()).setup().get();
    }

    @Test
    public void drawerListsCompaniesAndTheirWaybillsByPage() throws Exception {
        String first = bill("顺达物流", "13947000001", "13947000002", "&collect=300");
        for (int i = 0; i < 20; i++) {
            bill("顺达物流", "13947000001", "1394700010" + (i % 3), "&from=%E6%9D%AD%E5%B7%9E&to=%E4%B8%8A%E6%B5%B7");
        }
        bill("顺达物流", "13947000006", "13947000001", "");
        bill("通远快运", "13947000005", "13947000001", "");
        TestServer.get("/_stub/tms_waybill?number=" + first + "&paidOut=1");

        NKTMSInvoiceActivity invoice = openCompany("13947000001", "顺达物流");
        assertEquals("顺达物流", ((TextView) invoice.findViewById(R.id.head_center_text)).getText().toString());
        RecyclerView sent = page(invoice, 0).findViewById(R.id.nktms_recycler);
        TestWait.until(() -> sent.getAdapter().getItemCount() == 20);
        sent.measure(0, 0);
        sent.layout(0, 0, 480, 800);
        assertEquals("杭州 → 上海", ((TextView) sent.getChildAt(0).findViewById(R.id.nktms_order_route)).getText().toString());
        sent.scrollBy(0, 100000);
        TestWait.until(() -> sent.getAdapter().getItemCount() == 21);
        assertEquals(21, sent.getAdapter().getItemCount());
        RecyclerView received = page(invoice, 1).findViewById(R.id.nktms_recycler);
        TestWait.until(() -> received.getAdapter().getItemCount() == 1);
        assertEquals(1, received.getAdapter().getItemCount());

        ((ViewPager) invoice.findViewById(R.id.abst_pager)).setCurrentItem(2);
        TestWait.until(() -> page(invoice, 2) != null);
        RecyclerView paidOut = page(invoice, 2).findViewById(R.id.nktms_recycler);
        TestWait.until(() -> paidOut.getAdapter().getItemCount() == 1);
        paidOut.measure(0, 0);
        paidOut.layout(0, 0, 480, 800);
        assertEquals(first, ((TextView) paidOut.getChildAt(0).findViewById(R.id.nktms_order_number)).getText().toString());
    }

    @Test
    public void searchFindsMyWaybillsByKeywordAndAsksForOne() throws Exception {
        bill("捷达货运", "13947000011", "13947000012", "&consigneeName=%E6%9D%8E%E5%9B%9B&cargo=%E7%93%B7%E7%A0%96");
        String received = bill("捷达货运", "13947000013", "13947000011", "&consignerName=%E7%8E%8B%E4%BA%94&cargo=%E6%9C%A8%E6%9D%BF");
        bill("捷达货运", "13947000014", "13947000015", "&cargo=%E7%93%B7%E7%A0%96");
        NKTMSInvoiceActivity invoice = openCompany("13947000011", "捷达货运");
        invoice.findViewById(R.id.head_right_button1).performClick();
        invoice.popupWindow.performItemClick(0);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(invoice).getNextStartedActivity()).setup().get();
        ListView results = search.findViewById(R.id.nktms_search_list);
        EditText keyword = search.findViewById(R.id.nktms_search_keyword);

        keyword.setText("瓷砖");
        search.findViewById(R.id.nktms_search_button).performClick();
        TestWait.until(() -> results.getAdapter().getCount() > 0);
        assertEquals(1, results.getAdapter().getCount());
        keyword.setText("王五");
        search.findViewById(R.id.nktms_search_button).performClick();
        TestWait.until(() -> received.equals(number(results)));
        assertEquals(received, number(results));
        keyword.setText("张三");
        search.findViewById(R.id.nktms_search_button).performClick();
        TestWait.until(() -> results.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.nktms_search_hint).getVisibility());
        keyword.setText("  ");
        TestWait.clearTips();
        search.findViewById(R.id.nktms_search_button).performClick();
        assertEquals("请输入运单号、姓名或电话", TestWait.toast("请输入运单号、姓名或电话"));
    }

    static String number(ListView results) {
        return results.getAdapter().getCount() == 0 ? null : ((TextView) results.getAdapter().getView(0, null, results)
                .findViewById(R.id.nktms_order_number)).getText().toString();
    }

    static String name(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.company_name)).getText().toString();
    }

    /** The view of the pager's page (null until the pager made it). */
    static View page(NKTMSInvoiceActivity invoice, int position) {
        Fragment pager = invoice.getSupportFragmentManager().findFragmentByTag("invoice");
        Fragment page = pager.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.abst_pager + ":" + position);
        return page == null ? null : page.getView();
    }
}
