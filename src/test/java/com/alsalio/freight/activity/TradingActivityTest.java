package com.alsalio.freight.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.odin.bridge.trade.dto.WalletDataDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The month's money in and out with totals, from my balance's 收支明细. */
@RunWith(RobolectricTestRunner.class)
public class TradingActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void showsMoneyInAndOutOfTheMonth() throws Throwable {
        TestUsers.signIn("13710000111");
        TestServer.get("/_stub/wallet?phone=13710000111&amount=300");
        String id = TestOrders.publish("西湖", "萧山机场", "13710000111");
        TestOrders.driverStep(id, 2);
        TestServer.get("/_stub/wait?orderid=" + id + "&minutes=30");
        OrderWaitPayActivity pay = OrderWaitPayActivityTest.waitPay(id);
        pay.confirmButton.performClick();
        TestWait.until(pay::isFinishing);

        MyBalanceActivity balance = Robolectric.buildActivity(MyBalanceActivity.class,
                new android.content.Intent().putExtra("walletDataDTO", new WalletDataDTO())).setup().get();
        balance.findViewById(R.id.account_cash_detail).performClick();
        TradingActivity trading = Robolectric.buildActivity(TradingActivity.class,
                shadowOf(balance).getNextStartedActivity()).setup().get();
        TextView amount = trading.findViewById(R.id.trading_total_amount_tv);
        TestWait.until(() -> "总金额：300.00元".equals(amount.getText().toString()));
        assertEquals("总单量：1单", ((TextView) trading.findViewById(R.id.trading_total_order_tv)).getText().toString());

        trading.findViewById(R.id.trading_out_rb).performClick();
        TestWait.until(() -> "总金额：5.00元".equals(((TextView) trading.findViewById(R.id.trading_total_amount_tv)).getText().toString()));
        assertEquals("线上总额：5.00元", ((TextView) trading.findViewById(R.id.trading_total_online_tv)).getText().toString());
    }
}
