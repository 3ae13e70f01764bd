package com.alsalio.freight.activity.user;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Freight detail: the signed-in shipper as the server knows them. */
@RunWith(RobolectricTestRunner.class)
public class FreightDetailActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void showsTheShipper() {
        TestUsers.signIn("13710000101");
        FreightDetailActivity detail = Robolectric.buildActivity(FreightDetailActivity.class).setup().get();
        TextView name = detail.findViewById(R.id.freight_detail_name_tv);
        TestWait.until(() -> "用户0101".equals(name.getText().toString()));
        assertEquals("用户0101", name.getText().toString());
        assertEquals("13710000101", ((TextView) detail.findViewById(R.id.freight_detail_phone_tv)).getText().toString());
    }
}
