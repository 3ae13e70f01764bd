package com.alsalio.freight.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.recharge.RechargeActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.dialog.AmountInputDialog;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.pool.AsynEventException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

/** Recharge: the city's promotions, a top-up the payment way leaves unpaid, and the status poll of a paid one. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    static {
        TestServer.start();
    }

    @Before
    public void clearTips() {
        TestWait.clearTips();
    }

    @Test
    public void anUnpaidRechargeLeavesTheBalance() throws Exception {
        signInInHangzhou("13710000041", 100);
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        account.findViewById(R.id.my_account_recharge_layout).performClick();
        AccountActivity recharge = Robolectric.buildActivity(AccountActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        TestWait.until(() -> "充500送30".equals(recharge.discountContentView.getText().toString()));
        assertEquals("充500元", recharge.discountTitleView.getText().toString());
        TestWait.until(() -> "100".equals(recharge.balanceView.getText().toString()));
        assertEquals("100", recharge.balanceView.getText().toString());

        recharge.findViewById(R.id.activity_account_layout_alipay).performClick();
        Dialog amount = ShadowDialog.getLatestDialog();
        assertEquals("500", ((EditText) amount.findViewById(R.id.input)).getText().toString());
        amount.findViewById(R.id.right_button).performClick();
        assertEquals("用户取消了充值", TestWait.toast("用户取消了充值"));

        AccountActivity again = Robolectric.buildActivity(AccountActivity.class).setup().get();
        TestWait.until(() -> "100".equals(again.balanceView.getText().toString()));
        assertEquals("100", again.balanceView.getText().toString());
    }

    @Test
    public void refusesANoughtAmount() throws Exception {
        signInInHangzhou("13710000042", 0);
        AccountActivity recharge = Robolectric.buildActivity(AccountActivity.class).setup().get();
        recharge.findViewById(R.id.activity_account_layout_weixin).performClick();
        AmountInputDialog amount = (AmountInputDialog) ShadowDialog.getLatestDialog();
        ((EditText) amount.findViewById(R.id.input)).setText("0");
        amount.findViewById(R.id.right_button).performClick();
        assertEquals("充值金额应该大于0元", TestWait.toast("充值金额应该大于0元"));
    }

    @Test
    public void thePollReportsAConfirmedRecharge() throws Exception {
        signInInHangzhou("13710000043", 60);
        PayTask.setAnswer("resultStatus={9000};memo={};result={}");
        try {
            // As the repayment screen asks for a shortfall of 40.
            PayTopUpActivity recharge = Robolectric.buildActivity(RechargeActivity.class,
                    new Intent().putExtra("payAmount", 40d)).setup().get();
            TestWait.until(() -> recharge.adapter != null);
            recharge.findViewById(R.id.activity_pay_top_alipay_layout).performClick();
            TestWait.until(() -> recharge.pollTimer != null);
            TestServer.get("/_stub/wallet?phone=13710000043&amount=40");
            TestWait.until(recharge::isFinishing);
            assertEquals(3, shadowOf(recharge).getResultCode());
            assertEquals(recharge.tradeSubject, shadowOf(recharge).getResultIntent().getStringExtra("PAYID"));
        } finally {
            PayTask.setAnswer(null);
        }
    }

    /** Signs in with the amount in the wallet, in an open city of the server's list. */
    static void signInInHangzhou(String phone, int balance) throws Exception {
        TestUsers.signIn(phone);
        if (balance > 0) {
            TestServer.get("/_stub/wallet?phone=" + phone + "&amount=" + balance);
        }
        AtomicBoolean loaded = new AtomicBoolean();
        BizManager.getInstance().getLocationModule().loadCities(new ResponseListener<Object>() {
            @Override
            public void onLoading(int requestCode) {
            }

            @Override
            public void beforeHandlerMessage(int requestCode) {
            }

            @Override
            public String getUmbraKey() {
                return null;
            }

            @Override
            public void onHandlerResult(int requestCode, Object result) {
                loaded.set(true);
            }

            @Override
            public void onError(int requestCode, String message, AsynEventException e) {
                loaded.set(true);
            }
        }, 1);
        TestWait.until(loaded::get);
        BizManager.getInstance().getLocationModule().saveCity("330100", "杭州");
    }
}
