package com.alsalio.freight.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.android.user.activity.BalanceFreezeActivity;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.MyBalanceActivity;
import com.alsalio.freight.activity.TestOrders;
import com.alsalio.odin.bridge.trade.dto.IncomeAndExpensesIndexDTO;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** My account and my balance and frozen balance: the wallet the server keeps, as the drawer's account item opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void showsTheWalletAndOpensTheBalance() throws Throwable {
        TestUsers.signIn("13710000001");
        TestServer.get("/_stub/wallet?phone=13710000001&amount=300");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        TextView total = account.findViewById(R.id.my_account_total_tv);
        TestWait.until(() -> "￥300".equals(total.getText().toString()));
        assertEquals("￥300", total.getText().toString());
        assertEquals("300元", ((TextView) account.findViewById(R.id.my_account_canget_tv)).getText().toString());

        account.findViewById(R.id.my_account_balance_layout).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(MyBalanceActivity.class.getName(), next.getComponent().getClassName());
        MyBalanceActivity balance = Robolectric.buildActivity(MyBalanceActivity.class, next).setup().get();
        assertEquals("300元", ((TextView) balance.findViewById(R.id.account_amount_canget)).getText().toString());
        assertEquals("0元", ((TextView) balance.findViewById(R.id.account_amount_freeze)).getText().toString());
    }

    @Test
    public void anOrderPaidFromTheBalanceHoldsItsAmountFrozen() throws Throwable {
        TestUsers.signIn("13710000002");
        TestServer.get("/_stub/wallet?phone=13710000002&amount=1000");
        TestOrders.publish("西湖", "萧山机场", null, false, 1);
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        TestWait.until(() -> account.walletData != null);
        int frozen = account.walletData.getFrozeAmount();
        assertTrue(frozen > 0);
        assertEquals((1000 - frozen) + "元", ((TextView) account.findViewById(R.id.my_account_canget_tv)).getText().toString());

        account.findViewById(R.id.my_account_balance_layout).performClick();
        MyBalanceActivity balance = Robolectric.buildActivity(MyBalanceActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        balance.findViewById(R.id.freeze_record).performClick();
        BalanceFreezeActivity freeze = Robolectric.buildActivity(BalanceFreezeActivity.class,
                shadowOf(balance).getNextStartedActivity()).setup().get();
        assertEquals(frozen + "元", ((TextView) freeze.findViewById(R.id.balance_freeze_amount_tv)).getText().toString());
        ListView rows = ((PullToRefreshListView) freeze.findViewById(R.id.balance_freeze_lv)).getRefreshableView();
        TestWait.until(() -> rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        IncomeAndExpensesIndexDTO first = (IncomeAndExpensesIndexDTO) rows.getItemAtPosition(rows.getHeaderViewsCount());
        assertEquals("运费冻结", first.getTitle());
        assertEquals(frozen, first.getAmount());
    }
}
