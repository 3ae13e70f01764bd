package com.alsalio.freight.activity;

import static com.alsalio.freight.TestWait.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The order search finds the user's orders by a place named in them; a row opens the detail. */
@RunWith(RobolectricTestRunner.class)
public class QueryOrdersActivityTest {
    static {
        TestServer.start();
    }

    @Test
    public void findsOrdersByKeyword() throws Throwable {
        TestUsers.signIn("13700002041");
        TestOrders.publish("西湖", "萧山机场", "13700002042");
        String found = TestOrders.publish("滨江", "下沙", "13700002043");

        QueryOrdersActivity activity = Robolectric.buildActivity(QueryOrdersActivity.class,
                new Intent().putExtra("key", "下沙")).setup().get();
        ListView list = activity.listView.getRefreshableView();
        until(() -> rows(list) == 1);
        assertEquals(1, rows(list));
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.performClick();
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(found, detail.getStringExtra("orderId"));
    }

    static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
