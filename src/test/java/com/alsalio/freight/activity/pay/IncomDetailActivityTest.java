package com.alsalio.freight.activity.pay;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.normandie.entity.IncomeDetailEntity;
import com.alsalio.normandie.entity.IncomeDetailMoneyEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Income detail: the money in and out of the last months, newest first, under the month's header. */
@RunWith(RobolectricTestRunner.class)
public class IncomDetailActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void listsMoneyInAndOut() throws Throwable {
        TestUsers.signIn("13710000081");
        TestServer.get("/_stub/wallet?phone=13710000081&amount=300");
        TestServer.get("/_stub/wallet?phone=13710000081&amount=50");
        // paid from the balance: its frozen amount is a row of the order, which opens it
        String id = com.alsalio.freight.activity.TestOrders.publish("西湖", "萧山机场", "13710000082", false, 1);
        IncomDetailActivity detail = Robolectric.buildActivity(IncomDetailActivity.class).setup().get();
        ListView list = detail.listView.getRefreshableView();
        int first = list.getHeaderViewsCount();
        TestWait.until(() -> list.getAdapter().getCount() - first - list.getFooterViewsCount() == 4);
        assertEquals(0, ((IncomeDetailEntity) list.getItemAtPosition(first)).type);
        assertEquals(id, ((IncomeDetailMoneyEntity) list.getItemAtPosition(first + 1)).orderId);
        assertEquals("+50", ((IncomeDetailMoneyEntity) list.getItemAtPosition(first + 2)).amount);
        assertEquals("+300", ((IncomeDetailMoneyEntity) list.getItemAtPosition(first + 3)).amount);
        assertEquals("余额", ((IncomeDetailMoneyEntity) list.getItemAtPosition(first + 3)).source);
    }
}
