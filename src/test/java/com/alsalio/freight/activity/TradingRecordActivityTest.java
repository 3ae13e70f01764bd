package com.alsalio.freight.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.pay.MyAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The trading records of the month with their totals, from my account's 交易记录. */
@RunWith(RobolectricTestRunner.class)
public class TradingRecordActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void listsTheMonthsMoneyInWithTotals() throws Exception {
        TestUsers.signIn("13710000071");
        TestServer.get("/_stub/wallet?phone=13710000071&amount=300");
        TestServer.get("/_stub/wallet?phone=13710000071&amount=200");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        account.findViewById(R.id.my_account_trading_layout).performClick();
        TradingRecordActivity trading = Robolectric.buildActivity(TradingRecordActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        TestWait.until(() -> trading.recordAdapter.getCount() == 2 && trading.totalAmountView.getText().length() > 0);
        assertEquals("总单量：2单", trading.totalOrderView.getText().toString());
        assertEquals("总金额：500.00元", trading.totalAmountView.getText().toString());
        View newest = trading.recordAdapter.getView(0, null, trading.listView.getRefreshableView());
        assertEquals("+200", ((TextView) newest.findViewById(R.id.trading_count_tv)).getText().toString());
        assertEquals("充值", ((TextView) newest.findViewById(R.id.trading_des_tv)).getText().toString());
    }
}
