package com.alsalio.freight.activity.kuaihua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.OrderDetailActivity;
import com.alsalio.freight.activity.TestOrders;
import com.alsalio.freight.activity.recharge.RechargeActivity;
import com.alsalio.normandie.ui.dialog.ConfirmDialog;
import com.alsalio.odin.bridge.trade.dto.CreditBillDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The credit (快花) account and its limit detail, the bill history, repaying a bill from the balance. */
@RunWith(RobolectricTestRunner.class)
public class KuaihuaAccountActivityTest {

    static {
        TestServer.start();
    }

    @Before
    public void clearTips() {
        TestWait.clearTips();
    }

    @Test
    public void showsTheAccountAndItsLimitDetail() throws Exception {
        creditUser("13710000061", 500);
        KuaihuaAccountActivity account = open();
        assertEquals("2,580.00", text(account, R.id.kuaihua_available_tv));
        assertEquals("3,000.00", text(account, R.id.kuaihua_total_tv));
        assertEquals("120.00", text(account, R.id.kuaihua_current_amount_tv));

        account.findViewById(R.id.kuaihua_limit_layout).performClick();
        KuaihuaLimitDetailActivity limit = Robolectric.buildActivity(KuaihuaLimitDetailActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        assertEquals("420.00", text(limit, R.id.activity_kuaihuaavailable_tv));
        ListAdapter rows = limit.listView.getRefreshableView().getAdapter();
        // the month header, the two purchases on credit and the top-up
        TestWait.until(() -> rows.getCount() - limit.listView.getRefreshableView().getHeaderViewsCount() >= 4);
        assertEquals(4, rows.getCount() - limit.listView.getRefreshableView().getHeaderViewsCount()
                - limit.listView.getRefreshableView().getFooterViewsCount());
    }

    /** A full page of the limit detail: its last row, an order paid from the balance, opens the order. */
    @Test
    public void theLastRowOfAPageOpensItsOrder() throws Throwable {
        TestUsers.signIn("13710000066");
        TestServer.get("/_stub/wallet?phone=13710000066&amount=100000");
        for (int i = 0; i < 20; i++) {
            TestOrders.publish("西湖", "萧山机场", null, false, 1);
        }
        KuaihuaLimitDetailActivity limit = Robolectric.buildActivity(KuaihuaLimitDetailActivity.class).setup().get();
        ListView list = limit.listView.getRefreshableView();
        // the month header and a page of 20 rows, the frozen amounts of the orders (the top-up is on the next page)
        TestWait.until(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 21);
        list.performItemClick(null, list.getCount() - list.getFooterViewsCount() - 1, 0);
        Intent opened = shadowOf(limit).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened == null ? null : opened.getComponent().getClassName());
    }

    @Test
    public void listsTheBillsNewestFirst() throws Exception {
        creditUser("13710000062", 0);
        KuaihuaHistoryActivity history = Robolectric.buildActivity(KuaihuaHistoryActivity.class).setup().get();
        TestWait.until(() -> history.adapter.getCount() == 2);
        assertEquals(120, ((CreditBillDTO) history.adapter.getItem(0)).getTotalAmount());
        assertEquals(300, ((CreditBillDTO) history.adapter.getItem(1)).getOwedAmount());
    }

    @Test
    public void repaysThePreviousBillFromTheBalance() throws Exception {
        creditUser("13710000063", 500);
        KuaihuaAccountActivity account = open();
        RepaymentAccountActivity repay = repayment(account);
        repay.findViewById(R.id.activity_repayment_repay).performClick();
        assertEquals("还款成功!!!", TestWait.toast("还款成功!!!"));

        KuaihuaAccountActivity after = open();
        assertEquals("2,880.00", text(after, R.id.kuaihua_available_tv));
        assertEquals(0, after.accountInfo.getBills().get(0).getOwedAmount());
    }

    @Test
    public void asksForARechargeWhenTheBalanceIsShort() throws Exception {
        creditUser("13710000064", 100);
        RepaymentAccountActivity repay = repayment(open());
        repay.findViewById(R.id.activity_repayment_repay).performClick();
        assertEquals("您的余额不足,需要充值", ((TextView) ((ConfirmDialog) ShadowDialog.getLatestDialog())
                .findViewById(R.id.title)).getText().toString());
        assertEquals("当前余额为:100,需充值200", ((ConfirmDialog) ShadowDialog.getLatestDialog()).getMessageView().getText().toString());

        // 充值 opens the recharge for the shortfall; a confirmed top-up comes back to the repayment
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        ShadowActivity.IntentForResult recharge = shadowOf(repay).getNextStartedActivityForResult();
        assertEquals(RechargeActivity.class.getName(), recharge.intent.getComponent().getClassName());
        assertEquals(200d, recharge.intent.getDoubleExtra("payAmount", 0), 0);
        TestServer.get("/_stub/wallet?phone=13710000064&amount=200");
        shadowOf(repay).receiveResult(recharge.intent, 3, new Intent());
        assertEquals("充值成功!", TestWait.toast("充值成功!"));
        TestWait.until(repay::isFinishing);
        // result 100: repaid
        assertEquals(100, shadowOf(repay).getResultCode());
    }

    @Test
    public void aBillsDetailListsItsRecords() throws Exception {
        creditUser("13710000065", 0);
        KuaihuaAccountActivity account = open();
        account.findViewById(R.id.kuaihua_previous_layout).performClick();
        KuaihuaDetailActivity detail = Robolectric.buildActivity(KuaihuaDetailActivity.class,
                shadowOf(account).getNextStartedActivityForResult().intent).setup().get();
        TestWait.until(() -> detail.findViewById(R.id.payback).isEnabled());
        assertTrue(detail.adapter.getCount() > 0);
        // the purchase of last month, signed
        assertEquals("-300.00", ((TextView) detail.adapter.getView(0, null, null)
                .findViewById(R.id.item_income_detail_money_tv_amount)).getText().toString());
    }

    /** The repayment screen of the previous month's bill, its ways of paying loaded. */
    static RepaymentAccountActivity repayment(KuaihuaAccountActivity account) {
        account.findViewById(R.id.kuaihua_repayment_btn).performClick();
        Intent open = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(300, open.getIntExtra("amount", -1));
        RepaymentAccountActivity repay = Robolectric.buildActivity(RepaymentAccountActivity.class, open).setup().get();
        TestWait.until(() -> repay.selectedPayment != null);
        return repay;
    }

    static KuaihuaAccountActivity open() {
        KuaihuaAccountActivity account = Robolectric.buildActivity(KuaihuaAccountActivity.class).setup().get();
        TestWait.until(() -> account.accountInfo != null);
        return account;
    }

    /** A user with the balance, who spent 300 on credit last month and 120 this month. */
    static void creditUser(String phone, int balance) throws Exception {
        TestUsers.signIn(phone);
        if (balance > 0) {
            TestServer.get("/_stub/wallet?phone=" + phone + "&amount=" + balance);
        }
        Calendar month = Calendar.getInstance();
        TestServer.get("/_stub/credit?phone=" + phone + "&amount=120&month=" + String.format("%tY%<tm", month));
        month.add(Calendar.MONTH, -1);
        TestServer.get("/_stub/credit?phone=" + phone + "&amount=300&month=" + String.format("%tY%<tm", month));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
